package com.kx.baselibrary.mvp;

/**
 * Marker for the model side of a contract.
 */
public interface BaseModel {
}
