package org.di;

/**
 * The empty body adds no members of its own.
 */
public class aimp implements a {

}
