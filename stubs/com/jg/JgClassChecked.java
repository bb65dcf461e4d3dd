package com.jg;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the maker's code-review annotation library: records who checked a class, when,
 * and for what. It has no effect at run time.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface JgClassChecked {
    int author();

    String fComment();

    String lastDate();

    int reviewer();

    EType[] vComment();
}
