package com.jg;

/**
 * Stand-in for the maker's code-review annotation library: the kinds of check a class passed.
 */
public enum EType {
    JSEXECUTECHECK
}
