/*
 * Declares one factory method that returns a new value of the generic Holder type.
 */
package com.velrovel.commom.banner.holder;

public interface CBViewHolderCreator<Holder> {
	Holder createHolder();
}
