/*
 * Checks the ASN.1 wrappers from app.asn1 on BouncyCastle objects. A JDK-generated RSA public
 * key's X.509 encoding is read into an IdentifiedBitString and split into its algorithm identifier
 * and its content, then rebuilt from those parts to the same bytes. The tests also check that an
 * IdentifierWithParams without parameters round-trips, and that sequences of the wrong size, or
 * without an identifier first, are refused with IllegalArgumentException.
 */
package playon.app.org.parts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.junit.Test;

import app.asn1.IdentifiedBitString;
import app.asn1.IdentifierWithParams;

/**
 * The ASN.1 parts over BouncyCastle, on the key material the key loader takes: an X.509 public
 * key read into an IdentifiedBitString.
 */
public class Asn1Test {

    /**
     * The rsaEncryption object identifier, which an RSA public key's X.509 form carries with NULL
     * parameters.
     */
    private static final ASN1ObjectIdentifier RSA = new ASN1ObjectIdentifier("1.2.840.113549.1.1.1");

    @Test
    public void readsAndRebuildsAGeneratedKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();

        IdentifiedBitString read = IdentifiedBitString.getInstance(publicKey.getEncoded());
        assertEquals(RSA, read.algorithm.identifier);
        assertEquals(DERNull.INSTANCE, read.algorithm.parameters);
        // For RSA the bit string holds a DER sequence of modulus then public exponent, which
        // getContent returns parsed.
        ASN1Sequence content = (ASN1Sequence) read.getContent();
        assertEquals(publicKey.getModulus(), ((ASN1Integer) content.getObjectAt(0)).getValue());
        assertEquals(publicKey.getPublicExponent(), ((ASN1Integer) content.getObjectAt(1)).getValue());

        // Built from its parts, the structure encodes exactly as the JDK's X.509 form.
        IdentifiedBitString built = new IdentifiedBitString(new IdentifierWithParams(RSA, DERNull.INSTANCE), content);
        // Equal bytes show that the wrappers add no tags or lengths beyond the X.509 structure.
        assertArrayEquals(publicKey.getEncoded(), built.getEncoded());
    }

    @Test
    public void identifierWithoutParametersRoundTrips() throws Exception {
        // The one-argument constructor leaves the parameters out, so the encoded sequence has one
        // element and reading it back gives null parameters.
        byte[] encoded = new IdentifierWithParams(RSA).getEncoded();
        assertEquals(1, ASN1Sequence.getInstance(encoded).size());
        IdentifierWithParams read = IdentifierWithParams.getInstance(encoded);
        assertEquals(RSA, read.identifier);
        assertNull(read.parameters);
    }

    @Test
    public void rejectsWrongSizesAndNonIdentifiers() {
        ASN1EncodableVector three = new ASN1EncodableVector();
        three.add(RSA);
        three.add(DERNull.INSTANCE);
        three.add(DERNull.INSTANCE);
        // A three-element sequence is refused by both readers, with a message that starts with the
        // size found.
        expectRejected(() -> IdentifiedBitString.getInstance(new DERSequence(three)), "Bad sequence size: 3");
        expectRejected(() -> IdentifierWithParams.getInstance(new DERSequence(three)), "Bad sequence size: 3");
        expectRejected(() -> IdentifierWithParams.getInstance(new DERSequence()), "Bad sequence size: 0");
        // One element that is an integer, not an identifier, fails with a message starting
        // "illegal object".
        expectRejected(() -> IdentifierWithParams.getInstance(new DERSequence(new ASN1Integer(1))), "illegal object");
    }

    /**
     * Passes only when read throws IllegalArgumentException whose message starts with the given
     * text; any other exception propagates.
     */
    private static void expectRejected(Runnable read, String message) {
        try {
            read.run();
            fail("accepted: " + message);
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }
}
