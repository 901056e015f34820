package androidx.databinding;

/**
 * The app's binding component, in the form the data-binding compiler generates (it does not run in this
 * build): the app defines no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
