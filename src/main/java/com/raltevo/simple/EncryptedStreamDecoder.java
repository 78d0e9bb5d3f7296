/*
 * Decrypts and checks a framed container stream, writing the plain content to an output stream.
 * decrypt reads a header of magic text, length-prefixed blocks, an RSA-encrypted AES key, a
 * compression flag and a length value, with a readSignature call before most fields. It then
 * streams the body through AES/CFB and, if flagged, gunzip. After the body, a trailer CRC, a size
 * and closing magic are checked against what the counting stream saw. The fields hold the chain of
 * wrapped streams that decrypt builds. It returns false when the RSA cipher cannot be set up and
 * throws RuntimeException on any format mismatch.
 */
package com.raltevo.simple;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedStreamDecoder {
    public BoundedInputStream limitedStream;
    public CipherInputStream cipherStream;
    public InputStream headerStream;
    public InputStream decodedStream;
    public InputStream input;
    public CrcCountingStream countingStream;

    public EncryptedStreamDecoder() {
        this.input = null;
        this.countingStream = null;
        this.limitedStream = null;
        this.cipherStream = null;
        this.headerStream = null;
        this.decodedStream = null;
    }

    /**
     * Rejects a negative length or one above the whole input's length before it is used for an
     * allocation, e.g. length 4096 with inputLength 1000 throws "bad keyLength: 4096".
     */
    private static void checkLength(String name, int length, long inputLength) {
        if (length < 0 || length > inputLength) {
            throw new RuntimeException("bad " + name + ": " + length);
        }
    }

    public boolean decrypt(InputStream input, long inputLength, OutputStream output, Key key) throws Exception {
        Cipher cipherRSA = null;
        Cipher cipherAES = null;
        try {
            cipherRSA = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; any failure here, including a key that does not fit
            // RSA, ends with false before any input is read.
            cipherRSA.init(2, key);
        } catch (Exception e) {
            cipherRSA = null;
        }
        if (cipherRSA == null) {
            return false;
        }

        cipherAES = Cipher.getInstance("AES/CFB/NoPadding");
        byte[] buffer = new byte[65536];
        this.input = input;
        // Every byte read from here on, header included, passes through the counting stream, which
        // keeps a checksum and a byte count.
        this.countingStream = new CrcCountingStream(this.input);
        this.headerStream = this.countingStream;
        String magic = StreamUtil.readString(this.headerStream, 4);
        SignatureReader.readSignature(this.headerStream);
        // The magic text is read before the signature but checked only after it.
        if (!magic.equals("SSBG")) {
            throw new RuntimeException(LogTags.concat("bad magic: ", magic));
        }

        int header1Length = StreamUtil.readIntBigEndian(this.headerStream);
        checkLength("header1Length", header1Length, inputLength);
        byte[] header1Buffer = new byte[header1Length];
        // readFully blocks until the whole block is read and throws if the stream ends first, so a
        // short header fails here.
        new DataInputStream(this.headerStream).readFully(header1Buffer);
        SignatureReader.readSignature(this.headerStream);

        int keyLength = StreamUtil.readIntBigEndian(this.headerStream);
        checkLength("keyLength", keyLength, inputLength);
        byte[] keyBuffer = new byte[keyLength];
        new DataInputStream(this.headerStream).readFully(keyBuffer);
        SignatureReader.readSignature(this.headerStream);

        int fileSize = StreamUtil.readIntBigEndian(this.headerStream);
        // The value read into fileSize serves only as this flag: 1 marks a gzip-compressed body.
        boolean isCompressed = fileSize == 1;
        SignatureReader.readSignature(this.headerStream);

        // The value read here sets the body's read limit below and is then reused to hold byte
        // counts in the copy loop.
        int ivlen = StreamUtil.readIntBigEndian(this.headerStream);

        // The RSA-decrypted key block is used directly as the AES key bytes.
        byte[] keyPlain = cipherRSA.doFinal(keyBuffer);
        SecretKeySpec keySpec = new SecretKeySpec(keyPlain, "AES");

        // The IV is the first 16 bytes of the SHA1 digest of the AES key
        byte[] iv = null;
        if (keyPlain != null && keyPlain.length != 0) {
            byte[] ivBytes = new byte[16];

            try {
                MessageDigest sha1 = MessageDigest.getInstance("SHA1");
                sha1.reset();
                sha1.update(keyPlain);
                byte[] digest = sha1.digest();

                // SHA-1 yields 20 bytes; the first 16 make one AES block for the IV.
                for (int i = 0; i < 16; ++i) {
                    ivBytes[i] = digest[i];
                }
                iv = ivBytes;
            } catch (NoSuchAlgorithmException e) {

            }
        }

        cipherAES.init(2, keySpec, new IvParameterSpec(iv));
        // Example: inputLength 10000 with a value of 20 read above gives a limit of 10000 - (20 +
        // 16) = 9964.
        this.limitedStream = new BoundedInputStream(this.countingStream, inputLength - (ivlen + 16));
        this.cipherStream = new CipherInputStream(this.limitedStream, cipherAES);
        if (isCompressed) {
            // Gunzip wraps the cipher stream, so bytes are decrypted first and then decompressed,
            // through an 8192-byte buffer.
            this.decodedStream = new GZIPInputStream(this.cipherStream, 8192);
        } else {
            this.decodedStream = this.cipherStream;
        }

        // Copies until read returns 0 or -1; on any error both the output and the decoded stream
        // are closed before the error is rethrown.
        do {
            try {
                ivlen = this.decodedStream.read(buffer);
                if (ivlen > 0) {
                    output.write(buffer, 0, ivlen);
                }
            } catch (Throwable th) {
                output.close();

                this.decodedStream.close();
                throw th;
            }
        } while (ivlen > 0);

        // The output is closed here on success as well, so callers cannot write to it after this
        // call.
        output.close();

        this.decodedStream.close();
        // CRC and count are taken before the trailer is read, so the trailer bytes read through
        // the same stream do not enter the checked values.
        long realcrc = this.countingStream.checksum.getValue();
        long fileLen = this.countingStream.bytesRead;
        SignatureReader.readSignature(this.countingStream);
        int expectCrc = StreamUtil.readIntBigEndian(this.countingStream);
        // Both sides are compared as 32-bit ints, e.g. a CRC of 0xFFFFFFFF casts to -1 and matches
        // a stored -1.
        if ((int) realcrc != expectCrc) {
            throw new RuntimeException("bad crc: real=" + Long.toHexString(realcrc) + ", expect=" + Long.toHexString((long) expectCrc));
        } else {
            int expectFileSize = StreamUtil.readIntBigEndian(this.countingStream);
            // The stored size must equal bytes read so far plus 16, e.g. 5000 bytes read requires
            // a stored 5016.
            if ((long) 16 + fileLen != (long) expectFileSize) {
                throw new RuntimeException("bad fileSize: real=" + fileLen + ", expect=" + expectFileSize);
            } else {
                String magic2 = StreamUtil.readString(this.countingStream, 4);
                if (!magic2.equals("SSED")) {
                    throw new RuntimeException("bad magic: SSED");
                } else {
                    return true;
                }
            }
        }
    }
}
