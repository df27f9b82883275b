/*
 * Empty type with no fields or methods; its instances carry no data.
 */
package com.kx.android.home.entity.search;

public class SearchWorksRecyclerViewBean {
}
