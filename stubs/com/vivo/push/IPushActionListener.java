// Stand-in for the Vivo push SDK (com.vivo.push): result of a push switch; state 0 is success.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
