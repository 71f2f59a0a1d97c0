/*
 * Turns a byte array into text by reading it in blocks of up to 57 bytes and cutting each block
 * into atoms of three bytes. Each atom goes to the subclass's encodeAtom, and the last atom of a
 * block may be shorter. A line break follows every full 57-byte block, and the output is read back
 * as ISO-8859-1 text.
 */
package com.android.qqxd.p2psmalloan.sun;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class BaseEncoder
{
    protected PrintStream printStream;
    
    /**
     * Returns how many bytes were read, which is below the buffer length only at end of stream.
     */
    private static int readBlock(InputStream inputstream, byte[] buffer)
        throws IOException
    {
        for (int i = 0; i < buffer.length; i++)
        {
            int j = inputstream.read();
            if (j == -1)
                return i;
            buffer[i] = (byte)j;
        }

        return buffer.length;
    }

    private void encodeStream(InputStream inputstream, OutputStream outputstream)
        throws IOException
    {
        byte buffer[] = new byte[57];
        printStream = new PrintStream(outputstream);
        do
        {
            int i = readBlock(inputstream, buffer);
            // Empty input, or input that is an exact multiple of 57 bytes, stops here after its
            // last full block.
            if (i == 0)
                return;
            for (int j = 0; j < i; j += 3)
                if (j + 3 <= i)
                    encodeAtom(outputstream, buffer, j, 3);
                else
                    encodeAtom(outputstream, buffer, j, i - j);

            // For 60 bytes, block one gives 19 atoms and a line break, and block two gives a
            // single 3-byte atom with no trailing break.
            if (i < 57)
                return;
            printStream.println();
        } while (true);
    }

    public final String encode(byte data[])
    {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
        try
        {
            encodeStream(bytearrayinputstream, bytearrayoutputstream);
            return bytearrayoutputstream.toString("8859_1");
        }
        catch(Exception exception)
        {
            // Any failure is rethrown as an Error, so callers see no checked exception.
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    protected abstract void encodeAtom(OutputStream outputstream, byte buffer[], int offset, int length)
        throws IOException;
}
