package app.asn1;

import java.io.IOException;
import java.util.Enumeration;

import k1.M_2;
import k1.Y_2;
import k1.f;
import k1.l_2;
import k1.s_2;
import k1.v_2;

/**
 * Exactly two elements: an algorithm identifier followed by a bit string.
 */
public final
class IdentifiedBitString
		extends l_2
{
	public IdentifierWithParams algorithm;

	public k1.b_2 bitString;



	public
	static
	IdentifiedBitString
		getInstance(Object  obj)
	{
		if (obj instanceof IdentifiedBitString)
			return (IdentifiedBitString)obj;

		if (obj != null)
		{
			v_2  seq	= v_2.r(obj);
			IdentifiedBitString	x = new IdentifiedBitString();

			// Any size other than two is rejected before anything is read, so both nextElement
			// calls below always find an element.
			if (seq.size() != 2)
				throw new IllegalArgumentException("Bad sequence size: " + seq.size());

			Enumeration e = seq.t();

			x.algorithm = IdentifierWithParams.getInstance(e.nextElement());
			x.bitString = k1.b_2.r(e.nextElement());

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
		this.bitString	= new M_2(bitString, 0);
		this.algorithm	= algorithm;
	}


	public
	IdentifiedBitString
		(
			IdentifierWithParams	id,
			l_2    	inData
		) throws IOException
	{
		// inData is converted through d().f() and those bytes are wrapped, not inData itself. A
		// failure there surfaces as IOException.
		byte[]  bytes = inData.d().f();

		this.bitString	= new M_2(bytes, 0);
		this.algorithm	= id;
	}


	public
	IdentifiedBitString
		()
	{
	}



	@Override
	public
	s_2
		d()
	{
		f v = new f(2);

		v.a(algorithm);
		v.a(bitString);

		Y_2 seq = new Y_2(v,false);
		seq.d = -1;

		return seq;
	}



	public
	s_2
		getContent() throws  IOException
	{
		// Parses the bit string's bytes back into an object.
		return s_2.m(bitString.s());
	}
}
