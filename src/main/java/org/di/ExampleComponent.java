/*
 * Empty interface that the context resolves to a scanned implementing class.
 */
package org.di;

public interface ExampleComponent {
}
