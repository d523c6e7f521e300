/*
 * Binder interface with one call, sendMessage. Stub.asInterface returns the local Stub when the
 * binder lives in this process. Otherwise it wraps the binder in Proxy, which marshals the string
 * into a Parcel and transacts it. onTransact in the receiving Stub unmarshals the string, calls
 * sendMessage and writes the boolean back. Both sides write and read the interface token, the
 * string and the result in the same order.
 */
package com.allebex.fgoods.common.socket.service;

public interface IBackService extends android.os.IInterface {
  
  public boolean sendMessage(java.lang.String message) throws android.os.RemoteException;

  public static abstract class Stub extends android.os.Binder implements com.allebex.fgoods.common.socket.service.IBackService {

    @SuppressWarnings("hiding")
	private static final java.lang.String DESCRIPTOR = "com.allebex.fgoods.common.socket.service.IBackService";

    /**
     * The transaction code that Proxy sends and onTransact dispatches on; both must use the same
     * value.
     */
    static final int TRANSACTION_sendMessage=1;

    /**
     * Construct the stub at attach it to the interface.
     */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an IBackService interface,
     * generating a proxy if needed.
     */
    public static com.allebex.fgoods.common.socket.service.IBackService asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // A same-process binder returns its Stub directly, so calls skip Parcel marshalling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof com.allebex.fgoods.common.socket.service.IBackService))) {
        return ((com.allebex.fgoods.common.socket.service.IBackService) iin);
      }
      return new com.allebex.fgoods.common.socket.service.IBackService.Stub.Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_sendMessage: {
          // Rejects a Parcel whose leading token is not DESCRIPTOR, which Proxy writes first.
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          boolean _result = this.sendMessage(_arg0);
          reply.writeNoException();
          // The boolean travels as an int, 1 or 0; Proxy reads any nonzero value as true.
          reply.writeInt(((_result) ? (1) : (0)));
          break;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }

    private static class Proxy implements com.allebex.fgoods.common.socket.service.IBackService {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public boolean sendMessage(java.lang.String message) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(message);
          // Flag 0 makes the call synchronous, so _reply is filled when transact returns.
          mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
          // Rethrows an exception that onTransact recorded, before the result is read.
          _reply.readException();
          _result = (0 != _reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
  }
}
