/*
 * Empty marker interface; implementing it makes a type Serializable and Cloneable.
 */
package com.weldevo.demo.h5.contract;

import java.io.Serializable;

public interface BaseEntity extends Serializable,Cloneable {

}
