// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
// per app (it is in no artifact): this app binds no adapters through a component.
package androidx.databinding;

public interface DataBindingComponent {
}
