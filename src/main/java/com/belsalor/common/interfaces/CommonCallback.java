/*
 * Single-method callback receiving one result, which getBean makes null when the reply carried
 * none.
 */
package com.belsalor.common.interfaces;

public interface CommonCallback<T> {
    void callback(T bean);
}
