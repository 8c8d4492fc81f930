package androidx.databinding;

/**
 * The data-binding component of this program, in the form the build tools generate: no layout
 * names an instance binding adapter, so it declares no getters.
 */
public interface DataBindingComponent {
}
