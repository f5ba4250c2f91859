package com.dordalia.di;

/**
 * Marks a fragment that the dependency graph fills when it is created (see
 * injection.FragmentInjector).
 */
public interface Injectable {
}
