/*
 * Empty implementation of ExampleComponent, with no state or behaviour of its own.
 */
package org.di;

public class ExampleComponentImpl implements ExampleComponent {

}
