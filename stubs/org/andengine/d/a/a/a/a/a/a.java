// Stand-in for AndEngine's multiplayer ClientMessage (obfuscated name org.andengine.d.a.a.a.a.a.a): a message with a flag and a payload.
package org.andengine.d.a.a.a.a.a;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class a {

    /** getFlag. */
    public abstract short a();

    /** onReadTransmissionData. */
    protected abstract void a(DataInputStream in) throws IOException;

    /** onWriteTransmissionData. */
    protected abstract void a(DataOutputStream out) throws IOException;
}
