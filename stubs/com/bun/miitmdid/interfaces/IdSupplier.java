// Plain stand-in for the MSA OAID SDK's com.bun.miitmdid.interfaces.IdSupplier.
package com.bun.miitmdid.interfaces;

/**
 * The SDK's supplier also declares getVAID and getAAID.
 */
public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
