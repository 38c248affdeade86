/*
 * Models an ASN.1 SEQUENCE of an object identifier with an optional parameters element.
 * getInstance parses a sequence of one or two elements into the public fields. toASN1Primitive
 * writes them back and emits the parameters only when that field is not Java null.
 */
package app.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public final
class IdentifierWithParams extends ASN1Object
{
	public ASN1ObjectIdentifier		identifier;
	public ASN1Encodable	parameters;



	public
	static
	IdentifierWithParams
	    getInstance(Object  obj)
	{
		if (obj instanceof IdentifierWithParams)
			return (IdentifierWithParams)obj;

		if (obj != null)
		{
			ASN1Sequence  seq	= ASN1Sequence.getInstance(obj);
			IdentifierWithParams	x = new IdentifierWithParams();

			// An empty sequence, or one with three or more elements, is rejected before any
			// element is read.
			if (seq.size() < 1 || seq.size() > 2)
				throw new IllegalArgumentException("Bad sequence size: " + seq.size());

			ASN1Encodable		obj0 = seq.getObjectAt(0);

			ASN1ObjectIdentifier identifierObj;

			if (obj0 == null || obj0 instanceof ASN1ObjectIdentifier)
			{
				identifierObj = (ASN1ObjectIdentifier)obj0;
			}
			else
			{
				// Any other element is converted with toASN1Primitive(). It is rejected unless the
				// result is an ASN1ObjectIdentifier.
				ASN1Primitive      p = obj0.toASN1Primitive();
				if (p instanceof ASN1ObjectIdentifier)
					identifierObj = (ASN1ObjectIdentifier)p;
				else
					throw new IllegalArgumentException("illegal object in getInstance: " + obj0.getClass().getName());
			}
			x.identifier = identifierObj;

			// The second element is kept as it is, with no type check, so an explicit ASN.1 NULL
			// stays distinct from absent parameters.
			if (seq.size() == 2)
				x.parameters = seq.getObjectAt(1);
			else
				x.parameters = null;

			return x;
		}

		return null;
	}



	/**
	 * Parameters stay null here, so the encoded sequence has a single element.
	 */
	public
	IdentifierWithParams
	    (
		ASN1ObjectIdentifier		id
	    )
	{
		this.identifier	= id;
	}


	public
	IdentifierWithParams
	    (
		ASN1ObjectIdentifier		id, 
		ASN1Object	params
	    )
	{
		this.identifier	= id;
		this.parameters	= params;
	}


	public
	IdentifierWithParams
	    ()
	{
	}



	@Override
	public
	ASN1Primitive
	    toASN1Primitive()
	{
		ASN1EncodableVector v = new ASN1EncodableVector(2);

		v.add(identifier);

		// Only Java null omits the element. For example, an identifier with DERNull encodes as two
		// elements, and an identifier alone encodes as one.
		if (this.parameters != null)
			v.add(parameters);

		DERSequence seq = new DERSequence(v);

		return seq;
	}
}
