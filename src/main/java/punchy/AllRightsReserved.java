/*
 * Marks a class with the notice it is published under. It carries the text only; nothing reads it
 * at run time.
 */
package punchy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface AllRightsReserved {
    String value();
}
