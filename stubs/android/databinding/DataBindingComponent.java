// Stand-in for the data-binding runtime (com.android.databinding:library, not served): the
// per-app component interface. The app's binding adapters are all static, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
