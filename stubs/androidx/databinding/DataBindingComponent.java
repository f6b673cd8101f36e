// Stand-in for the interface the data binding compiler generates in every app build (it is not in
// any served artifact; databinding-runtime only compiles against it). The app's binding adapters
// are all static, so the component declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
