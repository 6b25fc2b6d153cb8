// Stand-in for AndEngine's multiplayer ServerMessage (obfuscated name org.andengine.d.a.a.a.a.b.b): a message with a flag and a payload.
package org.andengine.d.a.a.a.a.b;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class b {

    /** getFlag. */
    public abstract short a();

    /** onReadTransmissionData. */
    protected abstract void a(DataInputStream in) throws IOException;

    /** onWriteTransmissionData. */
    protected abstract void a(DataOutputStream out) throws IOException;
}
