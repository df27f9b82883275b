/*
 * Empty implementation of SplashContract.Model that adds no members of its own.
 */
package com.kx.android.model;

import com.kx.android.contract.SplashContract;

public class SplashModel implements SplashContract.Model {
}
