/*
 * Binder interface with a single call, onGuardCommand(command, text, millis), in the standard AIDL
 * Stub and Proxy form. The serving side extends Stub, whose onTransact unpacks the three arguments
 * in write order and calls its implementation. A client wraps a received IBinder with asInterface,
 * which returns the local object when it lives in the same process or a Proxy that marshals each
 * call. The proxy writes the descriptor first and the stub checks it, so both sides must use the
 * same interface name.
 */
package com.wl.quitphone.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GuardAidl extends IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements GuardAidl {
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object, so
            // asInterface skips the proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an GuardAidl interface,
         * generating a proxy if needed.
         */
        public static GuardAidl asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A same-process binder yields the stub itself, so calls run directly without
            // parcelling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof GuardAidl))) {
                return ((GuardAidl) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers with the descriptor, which lets callers ask which interface a binder
                // implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
            }
            switch (code) {
                case TRANSACTION_onGuardCommand: {
                    // Arguments are read in the order the proxy writes them, two strings and then
                    // an int; changing the order on one side only would misread the parcel.
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    int _arg2;
                    _arg2 = data.readInt();
                    this.onGuardCommand(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements GuardAidl {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onGuardCommand(String command, String text, int millis) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(command);
                    data.writeString(text);
                    data.writeInt(millis);
                    // Flags 0 makes the call wait for the reply. If transact returns false,
                    // meaning the code was not handled, and a default implementation is set, the
                    // call goes to it locally instead.
                    boolean _status = remote.transact(Stub.TRANSACTION_onGuardCommand, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onGuardCommand(command, text, millis);
                        return;
                    }
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Consulted only when transact returns false; while it is null, the proxy goes on to
             * readException.
             */
            public static GuardAidl defaultImpl;
        }

        /**
         * First user transaction code; the proxy and onTransact must agree on it.
         */
        static final int TRANSACTION_onGuardCommand = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public static GuardAidl getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }

    public static final String DESCRIPTOR = "com.wl.quitphone.service.GuardAidl"
            ;

    public void onGuardCommand(String command, String text, int millis) throws RemoteException;
}
