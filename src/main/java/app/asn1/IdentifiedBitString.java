/*
 * Models a two-element DER SEQUENCE made of an IdentifierWithParams followed by a BIT STRING. An
 * instance is built from raw bytes, from the DER encoding of another ASN.1 object, or by parsing
 * an existing sequence. getInstance and toASN1Primitive read and write the same layout, and
 * getContent reverses the ASN1Object constructor by parsing the bit string's octets back into a
 * primitive.
 */
package app.asn1;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;

public final
class IdentifiedBitString
		extends ASN1Object
{
	public IdentifierWithParams algorithm;

	public org.bouncycastle.asn1.ASN1BitString bitString;



	public
	static
	IdentifiedBitString
		getInstance(Object  obj)
	{
		if (obj instanceof IdentifiedBitString)
			return (IdentifiedBitString)obj;

		if (obj != null)
		{
			ASN1Sequence  seq	= ASN1Sequence.getInstance(obj);
			IdentifiedBitString	x = new IdentifiedBitString();

			// Exactly two elements are accepted, and their order is fixed: the algorithm first,
			// then the bit string.
			if (seq.size() != 2)
				throw new IllegalArgumentException("Bad sequence size: " + seq.size());

			Enumeration e = seq.getObjects();

			x.algorithm = IdentifierWithParams.getInstance(e.nextElement());
			x.bitString = org.bouncycastle.asn1.ASN1BitString.getInstance(e.nextElement());

			return x;
		}

		return null;
	}



	public
	IdentifiedBitString
		(
			IdentifierWithParams algorithm,
			byte[]		bitString
			)
	{
		// Zero pad bits means every byte of the array is content, so the bit length is eight times
		// the array length.
		this.bitString	= new DERBitString(bitString, 0);
		this.algorithm	= algorithm;
	}


	public
	IdentifiedBitString
		(
			IdentifierWithParams	id,
			ASN1Object    	inData
		) throws IOException
	{
		// inData is converted through toASN1Primitive().getEncoded() and those bytes are wrapped, not inData itself. A
		// failure there surfaces as IOException.
		byte[]  bytes = inData.toASN1Primitive().getEncoded();

		this.bitString	= new DERBitString(bytes, 0);
		this.algorithm	= id;
	}


	/**
	 * Leaves both fields null, so callers must assign the public fields before encoding.
	 */
	public
	IdentifiedBitString
		()
	{
	}



	@Override
	public
	ASN1Primitive
		toASN1Primitive()
	{
		ASN1EncodableVector v = new ASN1EncodableVector(2);

		v.add(algorithm);
		v.add(bitString);

		DERSequence seq = new DERSequence(v);

		return seq;
	}



	public
	ASN1Primitive
		getContent() throws  IOException
	{
		// Throws IOException when the octets do not hold a parsable ASN.1 encoding.
		return ASN1Primitive.fromByteArray(bitString.getOctets());
	}
}
