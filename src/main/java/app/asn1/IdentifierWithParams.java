package app.asn1;

import k1.Y_2;
import k1.e;
import k1.f;
import k1.l_2;
import k1.o_2;
import k1.s_2;
import k1.v_2;

/**
 * A sequence of one or two elements: an identifier, then optional parameters of any type.
 */
public final
class IdentifierWithParams extends l_2
{
	public o_2		identifier;
	public e	parameters;



	public
	static
	IdentifierWithParams
	    getInstance(Object  obj)
	{
		if (obj instanceof IdentifierWithParams)
			return (IdentifierWithParams)obj;

		if (obj != null)
		{
			v_2  seq	= v_2.r(obj);
			IdentifierWithParams	x = new IdentifierWithParams();

			// Any other length is rejected. A missing second element leaves parameters null.
			if (seq.size() < 1 || seq.size() > 2)
				throw new IllegalArgumentException("Bad sequence size: " + seq.size());

			e		obj0 = seq.s(0);

			o_2 identifierObj;

			// A null first element is accepted as it is, so identifier can end up null.
			if (obj0 == null || obj0 instanceof o_2)
			{
				identifierObj = (o_2)obj0;
			}
			else
			{
				// Any other element is converted with d(). It is rejected unless the result is an
				// o_2.
				s_2      p = obj0.d();
				if (p instanceof o_2)
					identifierObj = (o_2)p;
				else
					throw new IllegalArgumentException("illegal object in getInstance: " + obj0.getClass().getName());
			}
			x.identifier = identifierObj;

			if (seq.size() == 2)
				x.parameters = seq.s(1);
			else
				x.parameters = null;

			return x;
		}

		return null;
	}



	public
	IdentifierWithParams
	    (
		o_2		id
	    )
	{
		this.identifier	= id;
	}


	public
	IdentifierWithParams
	    (
		o_2		id, 
		l_2	params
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
	s_2
	    d()
	{
		f v = new f(2);

		v.a(identifier);

		// Null parameters are left out entirely, so getInstance reads the encoding back as a
		// one-element sequence.
		if (this.parameters != null)
			v.a(parameters);

		Y_2 seq = new Y_2(v,false);
		seq.d = -1;

		return seq;
	}
}
