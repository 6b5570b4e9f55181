package android.databinding;

/**
 * The component handed to bindings; the layouts here use no instance binding adapters, so it has
 * no getters.
 */
public interface DataBindingComponent {
}
