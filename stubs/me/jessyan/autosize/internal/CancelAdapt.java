// Stand-in for AutoSize (me.jessyan.autosize, not served): the marker of a screen that AutoSize leaves unscaled.
// Nothing here scales screens, so the marker has no effect.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
