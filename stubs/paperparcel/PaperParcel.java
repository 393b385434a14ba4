// Stand-in for PaperParcel (not served): the annotation the models carry. The Parcelable code it
// would generate is hand-kept in the tree (PaperParcel* classes).
package paperparcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface PaperParcel {
}
