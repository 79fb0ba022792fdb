package androidx.databinding;

/**
 * The app's binding component, as the data binding compiler makes it: the app declares no binding
 * adapters of its own, so it has no members.
 */
public interface DataBindingComponent {
}
