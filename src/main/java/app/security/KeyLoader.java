/*
 * Turns parsed key structures into Java keys: a PKCS#8 PrivateKeyInfo into a PrivateKey and an
 * IdentifiedBitString into a PublicKey, each able to fail with IOException.
 */
package app.security;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import app.asn1.IdentifiedBitString;

public interface KeyLoader {

    PrivateKey loadPrivateKey(PrivateKeyInfo pvt) throws IOException;

    PublicKey loadPublicKey(IdentifiedBitString publicKey) throws IOException;
}
