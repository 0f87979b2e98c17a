package org.di;

public interface a {
}
