package gov.lorrivel;

/**
 * One step of a bitsliced boolean network that updates the fields of a shared
 * {@link CipherState} in place.
 */
final class CipherRound implements BlockTransform {
	/**
	 * The state is held by reference, so every write made by transform is visible to any other
	 * holder of the same CipherState. A null passed in is not rejected here; it fails with a
	 * NullPointerException at the first field access in transform.
	 */
	private CipherState state;

	//Constructor
	CipherRound(CipherState cipherState) {
		// Only the reference is kept, not a copy. Calling transform twice on one instance
		// therefore starts the second pass from the fields the first pass left behind.
		state = cipherState;
	}

	/**
	 * Applies the fixed sequence of AND, OR, XOR and NOT operations to the state masks.
	 * The byte arrays are neither read nor written.
	 */
	@Override
	public final void transform(final byte[]  input, final byte[] output) {

	      // Only AND, OR, XOR and NOT are used, with no shifts, so each bit position is an
	      // independent lane and never mixes with its neighbours. Statement order is part of the
	      // function: many fields are read with their incoming value and then reused as scratch.
	      // Moving a line past another line that writes one of its operands changes the result.
	      // The t built here is read again only when it is XORed into bJ further down.
	      state.t = state.A & state.ao;
	      state.t ^= state.bJ;
	      state.t |= state.Q;
	      state.t &= ~( state.bu );
	      // A & ~v keeps the bits of A where v is clear: A=1100 and v=1010 give 0100.
	      state.cv  = state.A & ~( state.v );
	      state.cv ^= state.Y;
	      state.bO ^= state.cv;
	      state.t ^= state.bO;
	      // This reads the incoming cz, not a value set earlier in this pass.
	      state.cz = state.A & ~( state.cz );
	      state.cz ^= state.cC;
	      state.bI ^= state.cz;
	      state.cs ^= state.bI;
	      // A & ~v is recomputed because cv, which held that value, has since been XORed with Y.
	      state.bI  = state.A & ~( state.v );
	      state.bI ^= state.ao;
	      state.aW ^= state.bI;
	      state.bS ^= state.aW;
	      state.aW  = state.A & ~( state.Y );
	      state.S ^= state.aW;
	      state.am ^= state.S;
	      state.bJ  = state.A & state.bJ;
	      state.bJ ^= state.cy;
	      state.cm ^= state.bJ;
	      state.bJ  =	state.Q & state.bJ;
	      state.bJ ^= state.at;
	      // cE enters as its incoming value XOR A before Q masks it.
	      state.cE ^= state.A;
	      state.cE  = state.Q & ~( state.cE );
	      state.cE ^= state.bx;
	      state.cE |= state.bu;
	      state.cE ^= state.cm;
	      state.by ^= state.bs;
	      state.aX ^= state.by;
	      state.aE ^= state.aX;
	      // Everything below reads this updated l. The previous l is no longer available after
	      // this line.
	      state.l  = state.aE ^ state.l;

	      // The next line reads aE as k | l before aE is narrowed by ~L, so these statements
	      // cannot swap.
	      state.aE  = state.k | state.l;
	      state.aX  = state.L | state.aE;
	      // While aE is still k | l, this reduces to l & ~k.
	      state.by  = state.aE & ~( state.k );
	      state.aE &= ~( state.L );
	      state.aE ^= state.l;
	      state.bs  = state.l & state.k;
	      state.cm  = state.L | state.bs;
	      state.cm  = state.by ^ state.cm;
	      state.cj ^= state.cm;
	      // (L | bs) ^ bs equals L & ~bs. For L=1010 and bs=1100, 1110 ^ 1100 = 0010.
	      state.by  = state.L | state.bs;
	      state.by ^= state.bs;
	      state.bx  = state.bs & ~( state.L );
	      state.at  = state.L | state.bs;
	      state.at  = state.D & state.at;
	      // cy starts equal to bx. The XOR on the next line turns bs & ~L into bs & L: bs=1100 and
	      // L=1010 give 0100 ^ 1100 = 1000.
	      state.cy  = state.bs & ~( state.L );
	      state.cy ^= state.bs;
	      state.cy  = state.D & ~( state.cy );
	      state.bs  = state.bY & ~( state.l );
	      state.X  ^= state.bs;
	      state.X   = state.br | state.X;
	      // (H & ~bs) ^ bs equals H | bs, because the XOR sets exactly the bits the mask cleared.
	      // For H=0011 and bs=0101, 0010 ^ 0101 = 0111.
	      state.S   = state.H & ~( state.bs );
	      state.S ^= state.bs;
	      state.S  = state.S & ~( state.br );
	      // aW gets H & ~bs here and again two lines down. The XOR with l changes it in between,
	      // and X must read that intermediate value.
	      state.aW  = state.H & ~( state.bs );
	      state.aW ^= state.l;
	      state.X  ^= state.aW;
	      state.aW  = state.H & ~( state.bs );
	      state.bI  = state.l | state.bs;
	      state.ao  = state.bI & ~( state.br );
	      state.C  ^= state.bI;
	      // bI must be read here, before the next line overwrites it.
	      state.cz  = state.bI ^ state.H;
	      state.bI  = state.H & state.bI;
	      state.bI ^= state.bs;
	      state.cC  = state.bI & ~( state.br );
	      state.bO  = state.H & ~( state.l );
	      state.cv  = state.br | state.bO;
	      state.cv  = state.cz ^  state.cv;
	      state.cv  = state.Z | state.cv;
	      state.cz  = state.l ^ state.k;
	      state.aa  = state.cz & ~( state.L );
	      state.aa ^= state.l;
	      state.ck  = state.D & ~( state.cz );
	      state.ck ^= state.aE;
	      state.ck  = state.aG & ~( state.ck );
	      state.aX  = state.cz ^ state.aX;
	      state.aX  = state.D & ~( state.aX );
	      state.aX ^= state.aa;
	      // This is recomputed because aa was XORed with l above.
	      state.aa  = state.cz & ~( state.L );
	      state.aa ^= state.k;
	      state.aE  = state.D & ~( state.aa );
	      state.aE ^= state.l;
	      state.aE  = state.aG & state.aE;
	      state.aE ^= state.cj;
	      state.aa  = state.D & ~( state.aa );
	      state.aa ^= state.by;
	      state.aa  = state.aG & ~( state.aa );
	      state.by  = state.D & ~( state.cz );
	      state.by ^= state.cm;
	      state.by  = state.aG & state.by;
	      state.by ^= state.aX;
	      // aX takes br | by from the old by. The next line then narrows by to by & br, so these
	      // two lines keep this order.
	      state.aX  = state.br | state.by;
	      state.by  = state.by & state.br;
	      state.bx  = state.cz ^ state.bx;
	      state.cy  = state.bx ^ state.cy;
	      state.ck  = state.cy ^ state.ck;
	      state.cy  = state.br | state.ck;
	      state.cy  = state.aE ^ state.cy;
	      state.be ^= state.cy;
	      state.cy  = state.aP ^ state.be;
	      state.ck  = state.br & state.ck;
	      state.ck  = state.aE ^ state.ck;
	      state.ci ^= state.ck;
	      // bp is read with its incoming value.
	      state.bp  = state.ci & state.bp;
	      state.bp ^= state.bB;
	      state.P  ^= state.bp;
	      state.bp  = state.ci ^ state.M;
	      state.bB  = state.M & state.ci;
	      state.g   = state.ci & ~( state.g );
	      state.g ^= state.cr;
	      state.aG ^= state.g;
	      // g and cr receive the same value. The earlier g was already consumed by the ci-masked
	      // update of aG above.
	      state.g  = state.M & ~( state.ci );
	      state.cr  = state.M & ~( state.ci );
	      // ag and aF below are both read with their incoming values before being reassigned.
	      state.ag  = state.ci & ~( state.ag );
	      state.ag ^= state.cq;
	      state.F  ^= state.ag;
	      state.ag  = state.M & state.ci;
	      state.aF  = state.aF & ~( state.ci );
	      state.aF ^= state.cq;
	      state.aF ^= state.bY;
	      state.at  = state.bx ^ state.at;
	      state.aa  = state.at ^ state.aa;
	      state.aX  = state.aa ^ state.aX;
	      state.I  ^= state.aX;
	      state.bS  = state.I & state.bS;
	      state.bS ^= state.aq;
	      state.cf ^= state.bS;
	      state.cs  = state.I & state.cs;
	      state.cs ^= state.cE;
	      state.i  ^= state.cs;
	      state.am  = state.I & ~( state.am );
	      state.am ^= state.aw;
	      state.V  ^= state.am;
	      // The same V & F goes into am, aw, cs and cE, after both V and F have taken their
	      // updates above. Each copy is consumed separately later: cE against N, aw against cl, cs
	      // against aW, and am against bZ. None of them can be merged.
	      state.am  = state.V & state.F;
	      state.aw  = state.V & state.F;
	      state.cs  = state.V & state.F;
	      state.cE  = state.V & state.F;
	      state.bJ  = state.I & ~( state.bJ );
	      state.bJ ^= state.t;
	      // k changes here. Every later read of k sees the new value, while the reads above used
	      // the incoming one.
	      state.k  ^= state.bJ;
	      state.bJ  = state.aG | state.k;

	      state.by ^= state.aa;
	      state.bT ^= state.by;
	      state.bk  = state.bk & state.bT;
	      state.bk ^= state.cp;
	      state.ai  = state.ai & state.bT;
	      state.ai ^= state.aT;
	      state.ai  = state.ai & ~( state.m );
	      state.ai ^= state.bk;
	      state.bk  = state.bT & ~( state.aD );
	      state.bk ^= state.ct;
	      state.bk  = state.bk | state.m;
	      state.ct  = state.bT & ~( state.bM );
	      state.ct ^= state.z;
	      state.ct  = state.ct | state.m;
	      state.aQ  = state.bT & ~( state.aQ );
	      state.aQ ^= state.bM;
	      state.aQ  = state.m & state.aQ;
	      state.ae  = state.ae & state.bT;
	      state.ae ^= state.O;
	      state.cp  = state.bT | state.cp;
	      state.cp ^= state.aD;
	      state.bk ^= state.cp;
	      state.aQ ^= state.cp;
	      state.aY ^= state.bT;
	      state.ct ^= state.aY;
	      state.cl  = state.bT & state.cl;
	      state.cl ^= state.aT;
	      state.cl  = state.cl | state.m;
	      state.cl ^= state.ae;
	      state.ae  = state.z & ~( state.bT );
	      state.ae  = state.m | state.ae;
	      state.aT  = state.bT & ~( state.aT );
	      state.aT ^= state.aR;
	      state.ae ^=  state.aT;
	      state.aT  = state.bT & ~( state.a );
	      state.aT ^= state.au;
	      state.aT  = state.aT & ~( state.m );
	      state.z  ^= state.bT;
	      state.aT ^= state.z;
	      state.bG  = state.bT & ~( state.bG );
	      state.bG ^= state.cc;
	      state.bG  = state.m | state.bG;
	      state.cB  = state.bT & state.cB;
	      state.cB ^= state.cD;
	      state.bG ^= state.cB;
	      // cB and cD start equal; only cD is built on immediately.
	      state.cB  = state.H & ~( state.l );
	      state.cD  = state.H & ~( state.l );
	      state.cD ^= state.bs;
	      state.cD  = state.cD & ~( state.br );
	      state.cc  = state.bY | state.l;
	      // z, au and bs all start as H & ~cc, taken while cc still holds bY | l. cc is reassigned
	      // to bY & l just below.
	      state.z  = state.H & ~( state.cc );
	      state.au  = state.H & ~( state.cc );
	      state.au ^= state.bs;
	      state.bs  = state.H & ~( state.cc );
	      state.bs ^= state.cc;
	      state.cc  = state.bY & state.l;
	      state.aR  = state.l & ~( state.bY );
	      state.cD ^= state.aR;
	      state.cD  = state.Z | state.cD;
	      state.cD ^= state.X;
	      state.X  = state.H & ~( state.aR );
	      state.X ^= state.aR;
	      state.X  = state.br & ~( state.X );
	      state.X ^= state.bO;
	      state.X  = state.Z | state.X;
	      state.bO  = state.l & ~( state.aR );
	      state.aY  = state.br | state.bO;
	      state.aN ^= state.bO;
	      state.cv ^= state.aN;
	      state.aN  = state.H & state.aR;
	      state.aN ^= state.aR;
	      state.cp  = state.aN & state.br;
	      state.cp ^= state.bO;
	      state.cp  = state.Z | state.cp;
	      state.ao ^= state.aN;
	      state.ao  = state.Z | state.ao;
	      state.bO  = state.br | state.aN;
	      state.bO ^= state.bI;
	      state.cp ^= state.bO;
	      state.aY ^= state.aN;
	      state.aY  = state.aY & ~( state.Z );
	      state.aN  = state.bY ^ state.l;
	      state.aW ^= state.aN;
	      state.aW  = state.aW & ~( state.br );
	      state.aW ^= state.bs;
	      state.aY ^= state.aW;
	      state.aY  = state.bt & ~( state.aY );
	      state.aY ^= state.cp;
	      // bF changes here. The long block that follows is keyed on the new bF.
	      state.bF ^= state.aY;

	      state.aY	= state.A & state.bF;
	      state.aY  = state.aY & ~( state.I );
	      state.aY  = state.bb | state.aY;


	      state.cp		= state.y ^ state.bF;
	      state.aW 	= state.A & state.cp;
	      state.bs 	= state.cp ^ state.A;

	      state.bO  = state.y & ~( state.bF );
	      state.bI  = state.A & state.bO;
	      state.bI ^= state.y;
	      state.aD  = state.bI | state.I;
	      state.aD 	= state.y ^ state.aD;
	      state.aD  = state.bb | state.aD;

	      state.bM  = state.A & state.bO;

	      state.by  = state.I & ~( state.bM );
	      state.by ^= state.y;
	      state.aa  = state.I & ~( state.bM );
	      state.aa ^= state.cp;
	      state.bM  = state.I & state.bM;
	      state.bM ^= state.A;
	      state.bM  = state.bM & ~( state.bb );
	      state.bM ^= state.aa;
	      state.aa  = state.A & ~( state.bO );
	      state.aa ^= state.bF;

	      // (A & ~bF) ^ bF equals A | bF. For A=1100 and bF=1010, 0100 ^ 1010 = 1110.
	      state.t 	 = state.A & ~( state.bF );
	      state.t 	^= state.bF;
	      state.bS	 = state.t & ~( state.I );
	      state.bS 	^= state.A;
	      state.bS  = state.bb | state.bS;
	      state.t  	 = state.t & ~( state.I );
	      state.ct 	= state.bF & ~( state.ct );
	      state.ct 	^= state.aQ;
	      state.L 	^= state.ct;
	      // This reads L after the XOR with ct above.
	      state.ct  = state.i ^ state.L;
	      state.aQ 	= state.i & state.L;
	      // L & ~(i & L) equals L & ~i, which is the same value the next line gives aX.
	      state.aq  = state.L & ~( state.aQ );
	      state.aX  = state.L & ~( state.i );
	      state.at  = state.i | state.L;
	      // (i | L) & ~L equals i & ~L, which is the same value assigned to cq next.
	      state.bx  = state.at & ~( state.L );
	      state.cq  = state.i & ~( state.L );

	      state.cl = state.bF & ~( state.cl );
	      state.cl ^= state.bk;
	      state.aL ^= state.cl;

	      state.cl = state.bF & state.y;
	      state.cl = state.A & state.cl;
	      state.cl ^= state.bO;
	      state.cl = state.I & state.cl;
	      state.bk = state.y | state.bF;
	      state.ck = state.A & ~( state.bk );
	      state.ck ^= state.bO;
	      state.ck  = state.ck & ~( state.I );
	      state.bO = state.bk ^ state.A;
	      state.cl ^= state.bO;
	      state.aD ^= state.cl;
	      state.aW ^= state.bk;
	      state.aW  = state.aW | state.I;
	      state.aW ^= state.bI;
	      state.ai  = state.bF & ~( state.ai );
	      state.ai ^= state.bG;
	      state.ap ^= state.ai;
	      state.ai 	= state.A & ~( state.bF );
	      state.ai 	= state.I & ~( state.ai );
	      state.bG 	= state.A & state.bF;
	      state.bG 	^= state.cp;
	      state.bG 	= state.bG | state.I;
	      state.bG 	= state.y ^ state.bG;
	      state.bG 	= state.bG & ~( state.bb );
	      state.bG 	= state.aW ^ state.bG;
	      state.bG 	= state.m & ~( state.bG );
	      state.bG 	= state.aD ^ state.bG;
	      state.bE 	^= state.bG;
	      state.aT  = state.bF & ~( state.aT );
	      state.aT ^= state.ae;
	      state.w  ^= state.aT;

	      state.aT  = state.bF & ~( state.y );
	      // With aT = bF & ~y, the expression bF & ~aT reduces to bF & y. For bF=1100 and y=1010,
	      // aT is 0100 and ae is 1000.
	      state.ae  = state.bF & ~( state.aT );
	      state.ae  = state.I & ~( state.ae );
	      state.ae  = state.bb | state.ae;
	      state.ae 	= state.by ^ state.ae;
	      state.ae 	= state.m & ~( state.ae );

	      state.t  	^= state.aT;
	      state.t  	= state.bb | state.t;
	      state.t  	= state.ck ^ state.t;
	      state.t  	= state.m & state.t;
	      state.t  	^= state.bM;
	      // N changes here. From the next line on, t is scratch again.
	      state.N  	^= state.t;


	      state.t 	= state.N & state.F;
	      state.bM 	= state.V & state.t ;
	      state.bM	= state.N ^ state.bM;
	      state.bM  = state.aL & ~( state.bM );
	      state.ck  = state.V & state.t;
	      state.by  = state.V & ~( state.N );
	      state.by  = state.F ^ state.by;
	      state.by  = state.by | state.aL;
	      state.bG 	= state.N & state.i;
	      state.aD  = state.i & ~( state.bG );
	      state.cE  = state.N ^ state.cE;
	      state.aW  = state.V & ~( state.N );
	      state.cp  = state.N & ~( state.i );
	      state.cl  = state.F ^ state.N;
	      state.bO  = state.V & ~( state.cl );
	      state.bO 	= state.F ^ state.bO;
	      state.bO  = state.aL & state.bO;
	      state.bO  = state.N ^ state.bO;
	      state.aE 	= state.V & ~( state.cl );
	      state.aE 	= state.t ^ state.aE;
	      state.aE 	= state.aE & ~( state.aL );
	      state.cz  = state.V & state.cl;
	      state.cm  = state.V & state.cl;
	      state.aw 	= state.cl ^ state.aw;
	      state.aw  = state.aw & ~( state.aL );
	      state.cj  = state.V & ~( state.cl );


	      state.cu  = state.N & state.w;
	      state.cA  = state.F | state.N;
	      state.aW  = state.cA ^ state.aW;
	      state.bh  = state.aW | state.aL;
	      state.bh  = state.cm ^ state.bh;
	      state.bM  = state.aW ^ state.bM;
	      state.cA  = state.V & ~( state.cA );
	      state.cA  = state.t ^ state.cA;
	      state.aw  = state.cA ^ state.aw;
	      state.cA 	= state.aL & state.cA;
	      state.t   = state.i & ~( state.N );
	      state.aW 	= state.F & ~( state.N );
	      state.cz  = state.aW ^ state.cz;
	      state.by  = state.cz ^ state.by;
	      state.cz  = state.aW | state.aL;
	      state.cw 	= state.V & ~( state.aW );
	      state.cs 	= state.aW ^ state.cs;
	      state.aV  = state.cs & ~( state.aL );
	      state.aV  = state.cE ^ state.aV;
	      state.cs 	= state.cs & ~( state.aL );
	      state.cs 	= state.F ^ state.cs;
	      // (F & ~N) | N equals F | N.
	      state.aW  = state.aW | state.N;

	      state.ch  = state.V & state.aW;
	      state.ch 	= state.ch & ~( state.aL );
	      state.cj 	= state.aW ^ state.cj;
	      state.cj 	= state.aL & state.cj;
	      state.cj 	= state.cm ^ state.cj;
	      state.cm 	= state.V & state.aW;
	      state.cm 	= state.aW ^ state.cm;
	      state.cm 	= state.cm & ~( state.aL );
	      state.cm 	= state.cE ^ state.cm;
	      state.cE  = state.N | state.i;
	      // (N | i) & ~i equals N & ~i, which is the value cp already holds.
	      state.aW 	= state.cE & ~( state.i );
	      state.bj  = state.w | state.aW;
	      state.bZ  = state.N & ~( state.F );
	      state.ck  = state.bZ ^ state.ck;
	      state.cA  = state.ck ^ state.cA;
	      state.ck  = state.ck & ~( state.aL );
	      state.ck 	= state.N ^ state.ck;
	      state.cw 	= state.bZ ^ state.cw;


	      state.cz 	= state.cw ^ state.cz;
	      state.cw 	= state.V & state.bZ;
	      state.cw 	= state.cl ^ state.cw;
	      state.ch 	= state.cw ^ state.ch;
	      state.am  = state.bZ ^ state.am;
	      state.cw  = state.am & ~( state.aL );
	      state.cw 	= state.bZ ^ state.cw;
	      state.am  = state.am & ~( state.aL );
	      state.am  = state.V ^ state.am;
	      state.bZ  = state.N ^ state.i;


	      state.cl 	= state.A & state.aT;
	      state.ai 	= state.cl ^ state.ai;
	      state.ai 	= state.ai & ~( state.bb );
	      state.cl 	= state.I & ~( state.aT );
	      state.cl 	= state.bs ^ state.cl;
	      state.ai 	= state.cl ^ state.ai;
	      state.ae 	= state.ai ^ state.ae;
	      state.ae 	= state.ae ^ state.H;

	      state.aT  = state.A & ~( state.aT );
	      state.aT 	= state.bk ^ state.aT;
	      state.bk  = state.I & ~( state.aT );
	      state.bk 	= state.aa ^ state.bk;
	      state.bS 	= state.bk ^ state.bS;
	      state.bS 	= state.m & ~( state.bS );
	      state.aT 	= state.I & state.aT;
	      state.aT 	= state.bI ^ state.aT;
	      state.aY 	= state.aT ^ state.aY;
	      state.bS 	= state.aY ^ state.bS;
	      // bS and aY below both take i & T with the updated T.
	      state.T 	^= state.bS;
	      state.bS 	= state.i & state.T;
	      state.aY 	= state.i & state.T;
	      state.bx 	= state.T & ~( state.bx );


	      state.z  	= state.aN ^ state.z;
	      state.cC 	= state.z ^ state.cC;
	      state.cB 	= state.aN ^ state.cB;

	      state.S  	= state.cB ^ state.S;
	      state.X  	= state.S ^ state.X;
	      state.S  	= state.H & ~( state.aN );
	      state.S  	= state.bY ^ state.S;
	      state.S  	= state.S & ~( state.Z );
	      state.S  	= state.au ^ state.S;
	      state.S  	= state.bt & ~( state.S );
	      state.S   = state.X ^ state.S;
	      // s changes here. The block below works on the new s together with v and K.
	      state.s 	^= state.S;


	      // Together with the next line, this sets S to s & ~v. For v=1010 and s=0110, v | s is
	      // 1110, and masking with ~v leaves 0100.
	      state.S  	= state.v | state.s;
	      state.S  	= state.S & ~( state.v );
	      state.X  	= state.K | state.S;
	      state.X  	= state.v ^ state.X;
	      // au, bY and cB all start as K | S and then diverge.
	      state.au 	= state.K | state.S;
	      state.bY 	= state.K | state.S;
	      state.cB 	= state.K | state.S;
	      state.z  	= state.v & ~( state.s );
	      state.z  	= state.z & ~( state.K );
	      state.z  	= state.S ^ state.z;
	      state.z  	= state.bK & ~( state.z );
	      state.S  	= state.s & state.v;
	      // At this point S is s & v, so v & ~S reduces to v & ~s.
	      state.aT 	= state.v & ~( state.S );
	      state.bI 	= state.K | state.aT;
	      state.bI 	= state.S ^ state.bI;
	      state.S  	= state.s & ~( state.v );
	      state.au 	= state.S ^ state.au;
	      state.au 	= state.bK & ~( state.au );
	      state.bk 	= state.S & ~( state.K );
	      state.bk 	= state.bK & ~( state.bk );
	      state.S  	= state.S & ~( state.K );
	      state.S  	= state.aT ^ state.S;
	      state.au 	= state.S ^ state.au;
	      state.bk 	= state.S ^ state.bk;
	      state.S  	= state.bK & state.s;
	      state.aT 	= state.s ^ state.v;
	      state.bY 	= state.aT ^ state.bY;
	      state.S  	= state.bY ^ state.S;
	      state.bY 	= state.bK & state.aT;
	      state.bY 	= state.X ^ state.bY;
	      state.bY 	= state.bY & state.u;
	      state.X  	= state.K | state.aT;
	      state.X  	= state.s ^ state.X;
	      state.z  	= state.X ^ state.z;
	      state.bY 	= state.z ^ state.bY;
	      // z must read bY before the next line clears the bu bits from it.
	      state.z  	= state.bu & ~( state.bY );
	      state.bY 	= state.bY & ~( state.bu );
	      state.X   = state.K | state.aT;
	      state.X   = state.v ^ state.X;
	      state.aa 	= state.bK & ~( state.X );
	      state.aa 	= state.cB ^ state.aa;
	      state.aa 	= state.u & state.aa;
	      state.aa 	= state.au ^ state.aa;
	      state.z  	= state.aa ^ state.z;

	      // al changes here. Each pair of statements up to the update of am selects between two
	      // prepared masks by the new al.
	      state.al 	^= state.z;
	      state.cw 	= state.al & state.cw;
	      state.cw 	= state.ck ^ state.cw;
	      state.bM 	= state.al & state.bM;
	      state.bM 	= state.cz ^ state.bM;
	      state.aV 	= state.al & ~( state.aV );
	      state.aV 	= state.cm ^ state.aV;
	      state.cs 	= state.al & ~( state.cs );
	      state.cs 	= state.ch ^ state.cs;
	      state.aE 	= state.al & ~( state.aE );
	      state.aE 	= state.aw ^ state.aE;
	      state.bh 	= state.al & state.bh;
	      state.bh 	= state.cj ^ state.bh;
	      state.cA 	= state.al & ~( state.cA );
	      state.cA 	= state.by ^ state.cA;
	      state.am 	= state.al & state.am;
	      state.am 	= state.bO ^ state.am;

	      state.bY 	= state.aa ^ state.bY;
	      // ab is updated only by this XOR.
	      state.ab 	^= state.bY;

	      state.X 	= state.bK & ~( state.X );
	      state.X 	= state.v ^ state.X;
	      state.X 	= state.u & ~( state.X );
	      state.X 	= state.S ^ state.X;
	      state.aT 	= state.bK & state.aT;
	      state.aT 	= state.bI ^ state.aT;
	      state.aT 	= state.u & state.aT;
	      state.aT 	= state.bk ^ state.aT;
	      state.bk 	= state.bu & ~( state.aT );
	      state.bk 	= state.X ^ state.bk;
	      // h changes here, and the block below is keyed on h and P.
	      state.h  	^= state.bk;


	      // (h & ~P) ^ P equals h | P.
	      state.bk 	= state.h & ~( state.P );
	      state.bk 	= state.P ^ state.bk;
	      state.bI 	= state.h & state.P;
	      state.S 	= state.h & state.P;
	      state.S 	= state.P ^ state.S;
	      state.bY 	= state.S & ~( state.bE );
	      state.bY 	= state.bI ^ state.bY;
	      state.S 	= state.S & ~( state.bE );
	      state.bI 	= state.h & ~( state.P );
	      state.aT 	= state.aT & ~( state.bu );
	      state.aT 	= state.X ^ state.aT;
	      state.aT 	= state.aT ^ state.bt;
	      state.X 	= state.aT & ~( state.aF );
	      state.aa 	= state.X | state.aF;
	      state.bO 	= state.aT | state.aF;
	      state.by 	= state.ap | state.bO;
	      state.cj 	= state.ap | state.bO;
	      state.aw 	= state.aT ^ state.aF;
	      state.ch 	= state.aF & state.aT;
	      state.cm 	= state.aF & ~( state.aT );
	      state.cj 	= state.cm ^ state.cj;
	      state.cz 	= state.aF & ~( state.cm );
	      state.ck 	= state.H & state.aN;
	      state.ck 	= state.cc ^ state.ck;
	      state.bv 	= state.ck ^ state.bv;
	      state.bv 	= state.bv & ~( state.Z );
	      state.bv 	= state.cC ^ state.bv;
	      state.bv 	= state.bt & state.bv;
	      state.bv 	= state.cD ^ state.bv;

	      // bC changes here. Most masks computed until the end of the method read this new value.
	      state.bC ^= state.bv;
	      state.bv 	= state.c ^ state.bC;
	      state.cD 	= state.K | state.bC;

	      state.cC 	= state.bC & ~( state.W );
	      state.cC 	= state.bL ^ state.cC;
	      state.cC 	= state.E | state.cC;
	      state.ck 	= state.ba & ~( state.bC );
	      state.ck 	= state.cF ^ state.ck;
	      state.ck 	= state.E | state.ck;
	      state.ca 	= state.bC & ~( state.ca );
	      state.ca 	= state.j ^ state.ca;
	      state.cC 	= state.ca ^ state.cC;
	      state.ca 	= state.bC & state.f;
	      state.ca 	= state.b ^ state.ca;
	      state.ca 	= state.E | state.ca;
	      state.ca 	= state.bv ^ state.ca;
	      state.bL 	= state.bC & ~( state.bL );
	      state.bL 	= state.W ^ state.bL;
	      state.bL 	= state.E | state.bL;
	      state.W 	= state.bC & state.ba;
	      state.W 	= state.ba ^ state.W;
	      state.bv 	= state.W & ~( state.E );
	      state.bv 	= state.W ^ state.bv;
	      state.bv 	= state.bv | state.M;
	      state.W 	= state.bC & ~( state.aP );
	      state.b 	= state.be & state.W;
	      state.j 	= state.W ^ state.be;
	      state.j 	= state.j & state.K;
	      state.j 	= state.j & ~( state.cF );
	      state.cc 	= state.W & state.K;
	      state.cg 	= state.bC & ~( state.cg );
	      state.cg 	= state.bH ^ state.cg;
	      state.q 	= state.cg ^ state.q;
	      state.bv 	= state.q ^ state.bv;
	      // bi changes here. The next line reuses bv as P ^ bi.
	      state.bi 	^= state.bv;

	      state.bv 	= state.P ^ state.bi;

	      state.q 	= state.bv ^ state.h;
	      state.q 	= state.q | state.bE;
	      state.cg 	= state.h & ~( state.bv );
	      state.bH 	= state.h & ~( state.bv );
	      state.bH 	= state.bv ^ state.bH;
	      state.bH 	= state.bH | state.bE;
	      state.z 	= state.bi & ~( state.P );
	      state.bI 	= state.z ^ state.bI;
	      state.bI 	= state.bE & state.bI;
	      state.bI 	= state.bk ^ state.bI;
	      state.au 	= state.bi & ~( state.z );
	      state.au 	= state.h & ~( state.au );
	      state.au 	= state.z ^ state.au;
	      state.au 	= state.au | state.bE;
	      state.cB 	= state.h & state.z;
	      state.cB 	= state.cB & ~( state.bE );
	      state.ai 	= state.z & ~( state.bE );
	      state.ai 	= state.h ^ state.ai;
	      state.cl 	= state.z ^ state.h;
	      state.bs 	= state.cl | state.bE;
	      state.bs 	= state.bk ^ state.bs;
	      state.bk 	= state.h & ~( state.z );
	      state.bk 	= state.bv ^ state.bk;
	      // bv must take bk | bE before the next line XORs bE into bk.
	      state.bv 	= state.bk | state.bE;
	      state.bk 	= state.bk ^ state.bE;
	      state.o 	=  state.P & ~( state.bi );
	      state.cg 	= state.o ^ state.cg;
	      state.S 	= state.cg ^ state.S;
	      state.cg 	= state.bi | state.o;
	      state.aH 	= state.h & state.cg;
	      state.aH 	= state.o ^ state.aH;
	      state.cx 	= state.bE & state.cg;
	      state.cx 	= state.cl ^ state.cx;
	      state.cl 	= state.h & state.cg;
	      state.cl 	= state.z ^ state.cl;
	      state.cl 	= state.cl ^ state.bE;
	      state.ce 	= state.h & state.cg;
	      state.ce 	= state.bi ^ state.ce;
	      state.ce 	= state.ce | state.bE;
	      state.o 	= state.h & state.o;
	      state.o 	= state.z ^ state.o;
	      state.ce 	= state.o ^ state.ce;
	      state.o  	= state.h & state.bi;
	      state.au 	= state.o ^ state.au;
	      state.o  	= state.h & state.bi;
	      state.z  	= state.P & state.bi;
	      state.o  	= state.z ^ state.o;
	      state.bH 	= state.o ^ state.bH;
	      state.z  	= state.z ^ state.h;
	      state.bv 	= state.z ^ state.bv;
	      state.z  	= state.bi | state.P;
	      state.z  	= state.h & ~( state.z );
	      state.z  	= state.cg ^ state.z;
	      state.z  	= state.z & ~( state.bE );
	      state.z  	= state.aH ^ state.z;


	      state.aS  	= state.bC & ~( state.aS );
	      state.aS  	= state.aU ^ state.aS;
	      state.aS  	= state.aS & ~( state.E );
	      state.aU  	= state.aP ^ state.bC;
	      state.cc 	= state.aU ^ state.cc;
	      state.cc 	= state.cF | state.cc;
	      state.aH 	= state.be & state.bC;
	      state.cg 	= state.aP & state.bC;
	      state.aH 	= state.cg ^ state.aH;
	      state.aH 	= state.K | state.aH;
	      state.o  	= state.be & ~( state.cg );
	      state.o  	= state.cg ^ state.o;
	      state.o  	= state.o & ~( state.cF );
	      state.bX 	= state.be & ~( state.cg );
	      state.bX 	= state.W ^ state.bX;
	      state.bX 	= state.bX & ~( state.K );
	      state.bD 	= state.be & ~( state.cg );
	      state.bD 	= state.bC ^ state.bD;
	      state.bX 	= state.bD ^ state.bX;
	      state.j  	= state.bX ^ state.j;
	      state.j 	= state.bK | state.j;
	      state.bX 	= state.be & state.cg;
	      state.bX 	= state.W ^ state.bX;
	      state.bX 	= state.bX & ~( state.K );
	      state.bD 	= state.bC & ~( state.cg );
	      state.bD 	= state.be & ~( state.bD );
	      state.bU 	= state.be & state.cg;
	      state.bU 	= state.K | state.bU;
	      state.bU 	= state.aU ^ state.bU;
	      state.o 	= state.bU ^ state.o;
	      state.j 	= state.o ^ state.j;
	      // bn changes here, and the statements that follow select by it.
	      state.bn 	= state.j ^ state.bn;
	      state.aa 	= state.bn & state.aa;
	      state.aa 	= state.cm ^ state.aa;
	      state.aa 	= state.ap | state.aa;
	      state.j 	= state.bn & ~( state.cm );
	      state.j 	= state.cm ^ state.j;
	      state.o 	= state.ap | state.j;
	      state.bU 	= state.bn & ~( state.cm );
	      state.aU 	= state.bn & state.cm;
	      state.aU 	= state.aF ^ state.aU;
	      state.au 	= state.bn & state.au;
	      state.au 	= state.bv ^ state.au;
	      state.bv 	= state.bn & state.aT;
	      state.bv 	= state.aw ^ state.bv;
	      state.bQ 	= state.ap | state.bv;
	      state.bw 	= state.ap | state.bv;
	      state.an 	= state.bn & state.aw;
	      state.by 	= state.an ^ state.by;
	      state.an  	= state.bn & state.X;

	      state.bN 	= state.bn & state.aT;
	      state.bN 	= state.bN & ~( state.ap );
	      state.bN 	= state.aU ^ state.bN;
	      state.q		= state.bn & ~( state.q );
	      state.q  	= state.ai ^ state.q;
	      state.q  	= state.cf & state.q;
	      state.X 	= state.X ^ state.bn;
	      state.X 	= state.ap | state.X;
	      state.X 	= state.j ^ state.X;
	      state.j  	= state.bn & state.cm;
	      state.j  	= state.cm ^ state.j;
	      state.j  	= state.j & ~( state.ap );
	      state.ai 	= state.ap & ~( state.bn );
	      state.cm 	= state.bn & state.cm;
	      state.cm 	= state.aT ^ state.cm;
	      state.cm 	= state.ap | state.cm;
	      state.aU 	= state.bn & ~( state.aT );
	      state.aU 	= state.aF ^ state.aU;
	      state.aM 	= state.aU & state.ap;
	      state.aM 	= state.bv ^ state.aM;
	      state.bw 	= state.aU ^ state.bw;
	      state.ch 	= state.bn & state.ch;
	      state.ch 	= state.bO ^ state.ch;
	      state.bQ 	= state.ch ^ state.bQ;
	      state.ch 	= state.bn & ~( state.aF );
	      state.ch 	= state.aT ^ state.ch;
	      state.cm 	= state.ch ^ state.cm;
	      state.ce 	= state.bn & ~( state.ce );
	      state.ce 	= state.z ^ state.ce;
	      state.ch 	= state.bn & ~( state.aT );
	      state.ch 	= state.bO ^ state.ch;
	      state.cB 	= state.bn & ~( state.cB );
	      state.cB 	= state.bk ^ state.cB;
	      state.q  	= state.cB ^ state.q;
	      state.f		^= state.q;
	      state.q  	= state.bn & ~( state.aw );
	      state.q  	= state.cz ^ state.q;
	      state.q  	= state.ap | state.q;
	      state.q  	= state.ch ^ state.q;
	      state.ch 	= state.bn & state.aT;
	      state.ch 	= state.aT ^ state.ch;
	      state.o  	= state.ch ^ state.o;

	      state.cl 	= state.cl | state.bn;
	      state.cl 	= state.z ^ state.cl;
	      state.bH 	= state.bn & ~( state.bH );
	      state.bH 	= state.bI ^ state.bH;
	      state.bH 	= state.bH & state.cf;
	      state.bH 	= state.au ^ state.bH;
	      // bb is updated only by this XOR.
	      state.bb 	^= state.bH;
	      state.S 	= state.bn & state.S;
	      state.S 	= state.bY ^ state.S;
	      state.S 	= state.cf & ~( state.S );
	      state.S 	= state.ce ^ state.S;
	      state.S  	^= state.ay;
  	      // ce stores the bitwise complement of the final S. S is not written again in this
  	      // method.
  	      state.ce 	= ~state.S;
	      state.bs 	= state.bn & ~( state.bs );
	      state.bs 	= state.cx ^ state.bs;
	      state.bs 	= state.cf & ~( state.bs );
	      state.bs 	= state.cl ^ state.bs;
	      state.bs 	^= state.K;
	      // cl stores the complement of bs, which is final at this point.
	      state.cl 	= ~( state.bs );
	      state.aw 	= state.aw ^ state.bn;
	      state.aa 	= state.aw ^ state.aa;

	      state.bR	= state.bC & state.bR;
	      state.bR 	= state.cF ^ state.bR;
	      state.bL 	= state.bR ^ state.bL;
	      state.bL 	= state.M | state.bL;
	      state.bR 	= state.be & state.bC;
	      state.bR 	= state.bC ^ state.bR;
	      state.bR 	= state.bR & ~( state.K );
	      state.bR 	= state.aP ^ state.bR;
	      state.bR 	= state.cF | state.bR;
	      state.aw  = state.be & ~( state.bC );
	      state.aw 	= state.aw & ~( state.K );
	      state.c 	= state.bC & ~( state.c );
	      state.c 	= state.B ^ state.c;
	      state.ck 	= state.c ^ state.ck;
	      state.bL 	= state.ck ^ state.bL;
	      // Z changes here. Reads of Z above this line saw the incoming value.
	      state.Z 	= state.bL ^ state.Z;
	      state.bL  	= state.Z & ~( state.ae );
	      state.ck  	= state.Z & ~( state.ae );
	      state.av  	= state.bC & ~( state.av );
	      state.av 	= state.ba ^ state.av;
	      state.av 	= state.av & ~( state.E );
	      state.bA  	= state.bC & ~( state.bA );
	      state.bA 	= state.af ^ state.bA;
	      state.aS 	= state.bA ^ state.aS;
	      state.aS 	= state.aS & ~( state.M );
	      state.aS 	= state.cC ^ state.aS;
	      state.ad 	= state.aS ^ state.ad;
	      state.cs 	= state.ad & ~( state.cs );
	      state.cs 	= state.cA ^ state.cs;
	      state.bu 	^= state.cs;
	      // cs, aE and cw are each set to the complement of a value just finalised: bu, am and aI
	      // respectively.
	      state.cs 	= ~( state.bu );
	      state.am 	= state.ad & state.am;
	      state.am 	= state.aE ^ state.am;
	      state.am 	= state.am ^ state.cF;
	      state.aE 	= ~( state.am );
	      state.cw 	= state.ad & ~( state.cw );
	      state.cw 	= state.bh ^ state.cw;
	      state.aI 	^= state.cw;
	      state.cw 	= ~( state.aI );
	      state.aV 	= state.ad & state.aV;
	      state.aV 	= state.bM ^ state.aV;
	      // y is updated only by this XOR. Every earlier read of y in this pass used its incoming
	      // value.
	      state.y 	= state.aV ^ state.y;
	      state.aV 	= state.bC ^ state.be;
	      state.aH 	= state.aV ^ state.aH;
	      state.aV 	= state.aP | state.bC;
	      state.bM 	= state.be & ~( state.aV );
	      state.bM 	= state.cg ^ state.bM;
	      state.cg 	= state.be & state.aV;
	      state.cg 	= state.aV ^ state.cg;
	      state.cg 	= state.K | state.cg;
	      state.cg 	= state.bM ^ state.cg;
	      state.b 	= state.aV ^ state.b;
	      state.b 	= state.b & ~( state.cF );
	      state.b 	= state.cg ^ state.b;
	      // be & ~aV is recomputed each time because cg, which held it, was built on in between.
	      state.cg 	= state.be & ~( state.aV );
	      state.cg 	= state.aP ^ state.cg;
	      state.cg 	= state.cg & ~( state.K );
	      state.cg 	= state.cy ^ state.cg;
	      state.cc 	= state.cg ^ state.cc;
	      state.cg 	= state.be & ~( state.aV );
	      state.cg 	= state.W ^ state.cg;
	      state.cg 	= state.cg & state.K;
	      state.cg 	= state.aP ^ state.cg;
	      state.bR 	= state.cg ^ state.bR;
	      state.bR 	= state.bR | state.bK;
	      state.bR 	= state.b ^ state.bR;
	      // l is updated for the second time in this pass. The statements after this line read the
	      // new value.
	      state.l  	^= state.bR;
	      state.bR 	= state.l & ~( state.aG );
	      state.b 	= state.l & ~( state.ae );
	      state.cg 	= state.l & ~( state.b );
	      state.cg 	= state.Z & ~( state.cg );
	      state.ck  	= state.b ^ state.ck;
	      state.W 	= state.b ^ state.Z;
	      state.cy 	= state.Z & state.b;
	      state.bM 	= state.Z & state.b;
	      state.bh 	= state.l & ~( state.aG );
	      state.bh 	= state.k ^ state.bh;
	      state.cA 	= state.l & ~( state.k );
	      state.aS 	= state.l ^ state.k;
	      state.cC 	= state.aG | state.aS;
	      state.bA 	= state.aS & ~( state.aG );
	      state.af 	= state.aG | state.aS;
	      state.ba 	= state.aS & ~( state.aG );
	      state.c 	= state.Z & state.l;
	      state.cx 	= state.Z & ~( state.l );
	      state.bY 	= state.aG | state.l;
	      state.bY 	= state.aS ^ state.bY;
	      state.aS 	= state.k | state.l;
	      state.bH 	= state.aG | state.aS;
	      state.aS 	= state.aS & ~( state.k );
	      state.au 	= state.aG | state.aS;
	      state.bH 	= state.aS ^ state.bH;
	      state.aS 	= state.Z & state.l;
	      state.bI 	= state.Z & ~( state.l );
	      state.z 	= state.ae | state.l;
	      state.ch 	= state.z ^ state.Z;
	      state.cz 	= state.Z & ~( state.z );
	      state.cz 	= state.ae ^ state.cz;
	      state.cB 	= state.Z & ~( state.z );
	      state.bL 	= state.z ^ state.bL;
	      state.bL 	= state.aT & ~( state.bL );
	      state.z 	= state.Z & ~( state.l );
	      state.z 	= state.b ^ state.z;
	      state.bk 	= state.l & state.k;
	      state.bO 	= state.k & ~( state.bk );
	      state.cC 	= state.bO ^ state.cC;
	      state.ba 	= state.bO ^ state.ba;
	      state.aU 	= state.aG | state.bO;
	      state.aU 	= state.bO ^ state.aU;
	      state.bJ 	= state.bk ^ state.bJ;
	      state.bk 	= state.ae & ~( state.l );
	      state.bO 	= state.Z & ~( state.bk );
	      state.cg 	= state.bk ^ state.cg;
	      state.aS 	= state.bk ^ state.aS;
	      state.bM 	= state.bk ^ state.bM;
	      state.bv 	= state.bk | state.l;
	      state.cy 	= state.bv ^ state.cy;
	      state.bO 	= state.bv ^ state.bO;
	      state.bO 	= state.aT & state.bO;
	      state.bv 	= state.Z & ~( state.bk );
	      state.bv 	= state.bk ^ state.bv;
	      state.as 	= state.Z & state.bk;
	      state.as 	= state.b ^ state.as;
	      state.bI 	= state.bk ^ state.bI;
	      state.cb 	= state.bk ^ state.Z;
	      state.aK 	= state.Z & state.l;
	      state.aK 	= state.ae ^ state.aK;
	      state.aJ 	= state.ae ^ state.l;
	      state.R  	= state.Z & state.aJ;
	      state.R  	= state.ae ^ state.R;
	      state.aO 	= state.aJ ^ state.Z;
	      state.cx 	= state.aJ ^ state.cx;
	      state.aJ 	= state.k & ~( state.l );
	      state.bR 	= state.aJ ^ state.bR;
	      state.ar 	= state.l ^ state.aG;
	      state.aV 	= state.aV & ~( state.bC );
	      // K's incoming value is read everywhere up to this point. This chain overwrites it. Its
	      // result is used only by the XOR into bl, after which K is reused as scratch.
	      state.K 	= state.K | state.aV;
	      state.K 	= state.bD ^ state.K;
	      state.K 	= state.K & ~( state.cF );
	      state.bD 	= state.be & ~( state.bC );
	      state.bD 	= state.bC ^ state.bD;
	      state.bX 	= state.bD ^ state.bX;
	      state.K 	= state.bX ^ state.K;
	      state.K 	= state.K & ~( state.bK );
	      state.K 	= state.cc ^ state.K;
	      state.bl 	= state.K ^ state.bl;
	      // K, bD, bf and J all start as aL & ~bl.
	      state.K 	= state.aL & ~( state.bl );
	      state.cc 	= state.aL ^ state.bl;
	      state.bX 	= state.bl | state.aL;
	      state.bD 	= state.aL & ~( state.bl );
	      state.bo 	= state.bl | state.aL;
	      state.bf 	= state.aL & ~( state.bl );
	      state.J 	= state.aL & ~( state.bl );
	      // (aL & ~bl) ^ aL equals aL & bl. For aL=1100 and bl=1010, 0100 ^ 1100 = 1000.
	      state.J 	= state.aL ^ state.J;
	      state.J 	= state.J & state.bi;
	      state.J 	= state.bE & ~( state.J );
	      state.aA 	= state.bC & ~( state.aA );
	      state.aA 	= state.B ^ state.aA;
	      state.av 	= state.aA ^ state.av;
	      state.av 	= state.av | state.M;
	      state.av 	= state.ca ^ state.av;
	      // D changes here. Every D read earlier in this method, including the masks built from l
	      // and k near the top, used the incoming D.
	      state.D 	^= state.av;
	      state.av 	= state.at & ~( state.D );
	      state.av 	= state.L ^ state.av;
	      state.av 	= state.T | state.av;
	      state.ca 	= state.cq & ~( state.D );
	      state.ca 	= state.cq ^ state.ca;
	      state.aA 	= state.ca & ~( state.T );
	      state.cA 	= state.cA & state.D;
	      state.cA 	= state.aU ^ state.cA;
	      state.cA 	= state.L & state.cA;
	      state.B 	= state.D | state.at;
	      state.B 	= state.i ^ state.B;
	      state.B 	= state.T & ~( state.B );
	      state.bA 	= state.D & ~( state.bA );
	      state.bA 	= state.bH ^ state.bA;
	      state.bH 	= state.aX & ~( state.D );
	      state.bV 	= state.D | state.L;
	      state.bV 	= state.L ^ state.bV;
	      state.aA 	= state.bV ^ state.aA;
	      state.bS 	= state.bV ^ state.bS;
	      state.bS 	= state.ab & ~( state.bS );
	      state.bS 	= state.aA ^ state.bS;
	      state.bV 	= state.bV & ~( state.T );
	      state.aA 	= state.D | state.i;
	      state.bg 	= state.T & ~( state.aA );
	      state.bg 	= state.aX ^ state.bg;
	      state.bg 	= state.ab & state.bg;
	      state.n 	= state.T & ~( state.aA );
	      state.n 	= state.bH ^ state.n;
	      state.bg 	= state.n ^ state.bg;
	      state.aA 	= state.T & ~( state.aA );
	      state.aA 	= state.L ^ state.aA;
	      state.aA 	= state.ab & ~( state.aA );
	      state.aq 	= state.D | state.aq;
	      state.aq 	= state.at ^ state.aq;
	      state.bx 	= state.aq ^ state.bx;
	      state.aA 	= state.bx ^ state.aA;
	      state.bx 	= state.ct ^ state.D;
	      state.bV 	= state.bx ^ state.bV;
	      state.cC 	= state.cC & ~( state.D );
	      state.cC 	= state.aU ^ state.cC;
	      state.cC 	= state.L & ~( state.cC );
	      state.aU 	= state.aQ & ~( state.D );
	      state.aU 	= state.cq ^ state.aU;
	      state.aY 	= state.aU ^ state.aY;
	      state.aY 	= state.ab & state.aY;
	      state.av 	= state.aU ^ state.av;
	      // aQ is masked by ~D before T & ~ is applied, so the two steps cannot be swapped.
	      state.aQ 	= state.aQ & ~( state.D );
	      state.aQ 	= state.T & ~( state.aQ );
	      state.aQ 	= state.bx ^ state.aQ;
	      state.bh 	= state.D & state.bh;
	      state.bh 	= state.ar ^ state.bh;
	      state.ar 	= state.T | state.D;
	      state.aY 	= state.ar ^ state.aY;
	      state.af 	= state.D | state.af;
	      state.af 	= state.aJ ^ state.af;
	      state.af 	= state.L & state.af;
	      state.af 	= state.bh ^ state.af;
	      state.aJ 	= state.D & state.aJ;
	      state.aJ 	= state.au ^ state.aJ;
	      state.aJ 	= state.L & ~( state.aJ );
	      state.aJ 	= state.bA ^ state.aJ;
	      state.bA 	= state.cq & ~( state.D );
	      state.bA 	= state.ct ^ state.bA;
	      state.bA 	= state.bA & ~( state.T );
	      state.bA 	= state.ca ^ state.bA;
	      state.bA 	= state.ab & ~( state.bA );
	      state.bR 	= state.D & state.bR;
	      state.bR 	= state.bY ^ state.bR;
	      state.cC 	= state.bR ^ state.cC;
	      state.ba 	= state.D & ~( state.ba );
	      state.ba 	= state.bJ ^ state.ba;
	      state.cA 	= state.ba ^ state.cA;
	      state.ba 	= state.at & ~( state.D );
	      state.ba 	= state.aX ^ state.ba;
	      state.ba 	= state.ba & ~( state.T );
	      state.ba 	= state.bx ^ state.ba;
	      state.bA 	= state.ba ^ state.bA;
	      state.ct 	= state.D | state.ct;
	      state.ct 	= state.at ^ state.ct;
	      state.B 	= state.ct ^ state.B;
	      state.B 	= state.ab & ~( state.B );
	      state.B 	= state.bV ^ state.B;
	      state.bV 	= state.i & ~( state.D );
	      state.bV 	= state.i ^ state.bV;
	      state.bV 	= state.bV & ~( state.T );
	      state.bV 	= state.D ^ state.bV;
	      state.bV 	= state.ab & state.bV;
	      state.bV 	= state.av ^ state.bV;
	      // cq keeps only the bits clear in D and set in T before ab masks it.
	      state.cq  	= state.cq & ~( state.D );
	      state.cq  	= state.cq & state.T;
	      state.cq  	= state.ab & ~( state.cq );
	      state.cq  	= state.aQ ^ state.cq;
	      state.aQ 	= state.aP & ~( state.bC );
	      state.aQ 	= state.be & state.aQ;
	      state.cD 	= state.aQ ^ state.cD;
	      state.cD 	= state.cF | state.cD;
	      state.cD 	= state.aV ^ state.cD;
	      state.cD 	= state.cD & ~( state.bK );
	      state.aw 	= state.aQ ^ state.aw;
	      state.aw 	= state.cF | state.aw;
	      state.aw 	= state.aH ^ state.aw;
	      state.cD 	= state.aw ^ state.cD;
	      // p is updated only by this XOR.
	      state.p		^= state.cD;
	      // This is the final statement. It uses the aN set from bY ^ l earlier, with bY and l as
	      // they stood then, before both were rewritten. H is never written in this method.
	      state.aN 	= state.H & ~( state.aN );
	}

}
