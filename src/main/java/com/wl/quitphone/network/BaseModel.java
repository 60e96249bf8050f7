/*
 * Empty Serializable base for response beans such as BaseBean.
 */
package com.wl.quitphone.network;

import java.io.Serializable;

public abstract class BaseModel  implements Serializable {
}
