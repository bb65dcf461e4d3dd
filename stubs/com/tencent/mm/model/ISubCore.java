package com.tencent.mm.model;

/**
 * Stand-in for the host's plugin framework: the part of a plugin that lives while an account is
 * logged in.
 */
public interface ISubCore {
}
