package androidx.databinding;

/** Component interface that a data binding build normally generates; this app binds no adapters. */
public interface DataBindingComponent {
}
