/*
 * Computes a fixed Boolean circuit over the integer fields of a shared CipherState, using only
 * AND, AND-NOT, OR, XOR and NOT, so every bit position is evaluated independently of the others.
 * BitsliceTransform keeps only a reference to that state, set once by its constructor. transform
 * reads incoming register values, overwrites many of them as scratch space, and folds results back
 * into registers by XOR, so the state object is both input and output. Because fields are reused
 * as temporaries, the order of every assignment matters: a register read after it has been
 * rewritten sees the new value, not the one the caller supplied. Nothing is returned; results are
 * visible only through the CipherState.
 */
package gov.lorrivel;

/**
 * Applies a fixed sequence of bitwise operations to the working
 * registers exposed by CipherState.
 */

final class BitsliceTransform implements BlockTransform {

   /**
    * The register set that every step of transform reads and writes; the instance holds no other
    * data, so all effects of a call land in this object and any other holder of the same
    * CipherState sees them.
    */
   private CipherState state;

   /**
    * Stores the given state without checking it; a null state only shows up when transform first
    * dereferences it, which throws NullPointerException before any register has changed.
    */
   BitsliceTransform(CipherState state) {
      this.state = state;
   }

   /*
    * The arguments are not read; every step works on the state registers.
    */
   @Override
   public final void transform(byte[] code, byte t[]) {
      // The first steps read the incoming aR, aN, br, C, ao, bt and cv and chain them into U by
      // XOR, so U depends on all of them before its many later uses. Each operator works lane by
      // lane: for aN=0b1100 and br=0b1010, aN & ~br gives 0b0100, clearing only the bits set in
      // br.
      state.aN = state.aR ^ state.aN;

      state.aN = state.aN & ~state.br;

      state.aN = state.C  ^ state.aN;

      state.ao = state.aN ^ state.ao;

      state.ao = state.bt & ~state.ao;

      state.ao = state.cv ^ state.ao;

      state.U = state.ao ^  state.U;

      // From here U and ci are combined with the incoming M into new values for ao, cv, bt, aN, C
      // and aR; each of these registers had its caller-supplied value consumed above, which is why
      // this run must follow the U update.
      state.ao = state.U  & ~state.ci;

      state.cv = state.M  & state.ao;

      state.bt = state.M  & ~state.U;

      state.aN = state.M  &  state.U;

      state.C  = state.U  & state.ci;

      state.aR = state.ci & ~state.C;

      state.bB = state.C  ^ state.bB;

      state.aN = state.C  ^ state.aN;

      state.H = state.ay & state.aN;

      state.aN = state.aN | state.ay;

      // cD ends as ((M & C) ^ U) | ay, and the OR forces every lane set in ay to 1: for
      // M&C=0b0011, U=0b0101 and ay=0b1000 the XOR gives 0b0110 and the OR gives 0b1110.
      state.cD = state.M & state.C;

      state.cD =  state.U  ^ state.cD;

      state.cD  =  state.cD  | state.ay;

      // cr absorbs C and is read to build aw and aH, both of which are then rebased on bB by XOR;
      // bB here is the value after its own XOR with C just above.
      state.cr = state.C ^ state.cr;

      state.aw = state.ay & state.cr;

      state.aw = state.bB ^ state.aw;

      state.aH = state.cr | state.ay;

      state.aH = state.bB ^ state.aH;

      // ag keeps its incoming value only through the XOR with U, and the final mask with ~E zeroes
      // every lane where E is set. E is read here in its incoming form and is replaced only much
      // later by its own XOR update, so every read of E before that update sees the caller's
      // value.
      state.ag = state.U ^ state.ag;

      state.ag = state.ay & state.ag;

      state.ag = state.cr ^ state.ag;

      state.ag = state.ag & ~state.E;

      // cr is redefined as U | ci, discarding the value just used for aw, aH and ag; the steps
      // that follow read this new cr, so moving them above this line would change their results.
      state.cr = state.U | state.ci;

      state.bB = state.M & ~state.cr;

      state.bB = state.ci ^ state.bB;

      state.bB = state.ay  &  state.bB;

      state.cF = state.M & state.cr;

      state.cF = state.aR  ^ state.cF;

      state.aQ = state.ay | state.cF;

      state.aQ = state.bp ^ state.aQ;

      state.bB = state.cF  ^ state.bB;

      state.bB = state.bB & ~state.E;

      state.cF = state.M & state.cr;

      // (U | ci) & ~ci equals U & ~ci, so from here cr holds the lanes of U not set in ci; for
      // U=0b1100 and ci=0b1010 that is 0b0100.
      state.cr = state.cr & ~state.ci;

      state.cF = state.cr  ^ state.cF;

      state.cF = state.ay | state.cF;

      state.bp = state.M & ~state.cr;

      state.bp = state.ao ^ state.bp;

      state.bp = state.bp & ~state.ay;

      // aV holds the lanes of ci outside U; it is folded into g and stays unchanged until the
      // fourth block, where cr is rebuilt from M and this aV.
      state.aV = state.ci & ~state.U;

      state.g = state.aV ^ state.g;

      state.av = state.g  & ~state.ay;

      state.av = state.bt ^ state.av;

      state.av = state.E | state.av;

      state.av = state.aQ ^ state.av;

      state.aQ = state.g  & ~state.ay;

      state.aQ = state.U ^ state.aQ;

      state.aQ = state.E | state.aQ;

      state.bt = state.M & state.aV;

      state.bt = state.cr ^ state.bt;

      state.bp = state.bt ^ state.bp;

      state.bp = state.E | state.bp;

      // cr is redefined a third time as U ^ ci, the lanes where exactly one of the two is set; cv
      // takes it by XOR and passes it on into cD and then ag.
      state.cr = state.U ^ state.ci;

      state.cv = state.cr ^ state.cv;

      state.cD = state.cv  ^ state.cD;

      state.ag = state.cD  ^ state.ag;

      state.cD = state.M & ~state.cr;

      state.cD = state.aR ^ state.cD;

      state.cF = state.cD  ^ state.cF;

      state.bp = state.cF  ^ state.bp;

      state.cF = state.M & ~state.cr;

      state.cF = state.ao ^ state.cF;

      state.cF = state.ay & state.cF;

      state.cF = state.g ^ state.cF;

      state.cF = state.cF & ~state.E;

      state.cF = state.aw ^ state.cF;

      // cF is left as ac & ~cF, so a lane survives only where ac is set and the accumulated cF is
      // clear, e.g. ac=0b1110 and cF=0b0110 give 0b1000.
      state.cF = state.ac & ~state.cF;

      state.aw = state.M & state.cr;

      state.aw = state.ao ^ state.aw;

      state.aw = state.aw  &  ~state.ay;

      state.aw = state.C ^  state.aw;

      state.aw = state.aw & ~state.E;

      state.aw = state.aH ^ state.aw;

      state.aw = state.aw & state.ac;

      // The chain of this block ends with bp folded into aw and aw folded into bz by XOR. bz is
      // the block's output: the next block branches on it, so this XOR must come before any read
      // of bz below.
      state.aw = state.bp ^ state.aw;

      state.bz = state.aw ^ state.bz;



      // Second block: bz gates bN, aa, X, ai, by, bU, an and bQ. Several of these are ANDed with
      // bz before an XOR with another register, so in a lane where bz is 0 the result reduces to
      // the XOR partner alone; bN, for instance, becomes aa in that lane.
      state.bN = state.bN & state.bz;

      state.bN = state.aa ^ state.bN;

      state.aa = state.bz & state.bw;

      state.aa = state.aM ^ state.aa;

      state.X = state.bz & state.X;

      state.X = state.o  ^ state.X;

      state.X = state.cf & state.X;

      state.ai = state.bz | state.ai;

      state.ai = state.bw ^ state.ai;

      state.X = state.ai ^ state.X;

      // X absorbs the incoming M here and is then paired with am to produce ai, bw, o, aM, aw, bp
      // and aH, which later steps reuse against bC.
      state.X = state.X  ^ state.M;

      state.ai = state.X & state.am;

      state.bw = state.am & ~state.ai;

      state.o  = state.X & ~state.am;

      state.aM = state.f & state.X;

      state.aw = state.X ^ state.am;

      state.bp = state.am | state.X;

      state.aH = state.am & ~state.X;

      state.by = state.bz  &  ~state.by;

      state.by = state.j ^ state.by;

      state.by = state.cf & ~state.by;

      state.by = state.bN ^ state.by;

      // a is updated by XOR, and by, bN, j, ao, g and cD are then derived from the new a and aI.
      // bN is set to the complement of a, so every lane flips: a=0b0101 leaves 1010 in the low
      // four bits of bN.
      state.a = state.by ^ state.a;

      state.by = state.a | state.aI;

      state.by = state.aI ^ state.by;

      state.by = state.by & ~state.S;

      state.bN = ~state.a;

      state.j = state.aI & ~state.a;

      state.j = state.S | state.j;

      state.ao = state.aI ^ state.a;

      state.g = state.ao & state.S;

      state.cD = state.a | state.aI;

      state.bU = state.bU  &  state.bz;

      state.bU = state.cm ^ state.bU;

      state.bU = state.cf & ~state.bU;

      state.an = state.bz & ~state.an;

      state.an = state.q ^ state.an;

      state.bU = state.an ^ state.bU;

      // aP takes bU by XOR; bU and an are then both set to aP & ~bs, so after these two steps they
      // hold equal values.
      state.aP = state.bU ^ state.aP;

      state.bU = state.aP &  ~state.bs;

      state.an = state.aP & ~state.bs;

      state.bQ = state.bQ &  state.bz;

      state.bQ = state.cj   ^ state.bQ;

      state.bQ = state.cf & ~state.bQ;     

      state.bQ = state.aa ^ state.bQ;

      // Q takes bQ by XOR; aa then holds the complement of the new Q, and bQ is reused as bu & ~Q.
      state.Q = state.bQ ^ state.Q;

      state.bQ = state.bu  & ~state.Q;

      state.aa = ~state.Q;

      // cj is built from cr, which still equals U ^ ci because none of them has been reassigned
      // since, together with M, ci, ay and bt; its result feeds bB and, through cF, the XOR update
      // of br below.
      state.cj = state.M & ~state.cr;

      state.cj   =  state.ci ^ state.cj;

      state.cj   =  state.cj | state.ay;

      state.cj   =  state.bt ^ state.cj;

      state.bB = state.cj   ^ state.bB;

      state.cF = state.bB ^ state.cF;

      // br is the next accumulated register. Nearly every step until the end of the third block
      // combines it with another register, usually as br | x or x & ~br followed by an XOR and a
      // mask with aT, so br must be updated before all of them.
      state.br = state.cF ^ state.br;

      state.cB = state.cB & ~state.br;

      state.cB = state.cx ^ state.cB;

      state.cx =  state.br | state.aK;

      state.cx =  state.bv ^ state.cx;

      state.cx =  state.aT & ~state.cx;

      state.cx =  state.c ^ state.cx;

      state.cx =  state.cx | state.aF;

      state.aS =  state.aS & ~state.br;

      state.aS =  state.bI ^ state.aS;

      state.aS =  state.aT  & ~state.aS;

      state.bM =  state.br  & ~state.bM;

      state.bM =  state.ch ^ state.bM;

      state.bI =  state.aK & ~state.br;

      state.bI =  state.ch ^ state.bI;

      state.aO =  state.br | state.aO;

      state.aO =  state.cy ^ state.aO;

      state.aO =  state.aT  & ~state.aO;

      state.aO =  state.bM ^ state.aO;

      state.W =  state.br | state.W;

      state.W =  state.R ^ state.W;

      state.W =  state.W & state.aT;

      state.W =  state.bI ^ state.W;

      state.W =  state.W | state.aF;

      // W, built from br, R, aT, bI and aF, is combined with aO and folded into bC. bC then plays
      // the role bz played earlier: the following steps pair it with X, ai, bp, am, aH and o, each
      // time ANDing or AND-NOTing before an XOR.
      state.W = state.aO ^ state.W;

      state.bC = state.W ^  state.bC;

      state.W = state.bC & ~state.X;

      state.W = state.aH ^ state.W;

      state.W = state.f & state.W;

      state.aO = state.bC & ~state.X;

      state.aO = state.X ^ state.aO;

      state.W = state.aO ^ state.W;

      state.bI = state.bC & state.ai;

      state.bI = state.aw ^ state.bI;

      state.aM = state.bI ^ state.aM;

      state.R = state.bC & ~state.ai;

      state.bM = state.R  & ~state.f;

      state.bM = state.bI ^ state.bM;

      state.R = state.f | state.R;

      state.R = state.aO ^ state.R;

      state.aO = state.bC & ~state.bp;

      state.aO = state.bp ^ state.aO;

      state.aO = state.aO | state.f;

      state.bI = state.bC & state.bp;

      state.bI = state.o ^ state.bI;

      state.cy = state.bC & state.X;

      state.cy = state.aw ^ state.cy;

      state.aw = state.bC  & ~state.am;

      state.aw = state.am ^ state.aw;

      // ch becomes bC & ~am & ~f combined with aw, so that term sets a lane only where bC is set
      // and both am and f are clear.
      state.ch = state.bC  &  ~state.am;

      state.ch = state.ch  & ~state.f;

      state.ch = state.aw ^ state.ch;

      state.aw = state.bC &  state.ai;

      state.c = state.bC & state.aH;

      state.c = state.am ^ state.c;

      state.bv = state.bC & ~state.ai;

      state.bv = state.aH ^ state.bv;

      state.cF = state.bC & state.o;

      state.bB = state.bC & state.am;

      state.bB = state.o ^ state.bB;

      state.bB = state.bB & ~state.f;

      state.bB = state.cy ^ state.bB;

      // cy is recomputed as X ^ bC ^ f; its earlier value was consumed by bB just above, and this
      // new value is what the fifth block reads when it rebuilds ch.
      state.cy  =  state.X ^ state.bC;

      state.cy  =  state.cy ^ state.f;

      state.bw  =  state.bw ^ state.bC;

      state.bw  =  state.f & ~state.bw;

      state.bw  =  state.aw ^ state.bw;

      state.bp  =  state.bC & ~state.bp;

      state.bp  =  state.f | state.bp;

      state.bp  =  state.c ^ state.bp;

      state.ai  =  state.bC & state.ai;

      state.ai  =  state.am ^ state.ai;

      state.ai  =  state.f & state.ai;

      state.ai  =  state.aw ^ state.ai;



      // Third block: aK is XORed with br and, after feeding aS, is reused as scratch until it ends
      // as the complement of the updated ci. ci is updated here by XOR, and later steps that read
      // ci see that new value.
      state.aK = state.aK ^ state.br;

      state.aS = state.aK ^ state.aS;

      state.aK = state.br | state.cz;

      state.aK = state.b ^ state.aK;

      state.bL = state.aK ^ state.bL;

      state.bL = state.bL & ~state.aF;

      state.aK = state.cA  & ~state.br;

      state.aK = state.cC ^ state.aK;

      state.ci =  state.aK ^ state.ci;

      state.aK = ~state.ci;

      state.b  = state.aJ & state.br;

      state.b  = state.af ^ state.b;

      state.I  = state.b ^ state.I;

      state.b = state.I & ~state.bu;

      state.c = state.bu & ~state.I;

      state.o = state.I & state.bu;

      state.cj  = state.bu & ~state.o;

      state.bt = state.I ^ state.bu;

      state.q = state.bt & state.Q;

      // cm stores the complement of the updated I.
      state.cm = ~state.I;

      state.aR = state.I | state.bu;

      state.cv = state.aR & ~state.bu;

      state.cb = state.br | state.cb;

      state.cb = state.bk ^ state.cb;

      state.cb = state.cb & state.aT;

      state.cA = state.br & ~state.cA;

      state.cA = state.cC ^ state.cA;

      // be takes cA by XOR; cA and cC are then reused as be & bs and be & ~aP.
      state.be = state.cA ^ state.be;

      state.cA = state.be & state.bs;

      state.cC = state.be  & ~state.aP;

      state.ck  = state.br | state.ck;

      state.ck  = state.cg ^ state.ck;

      state.bO = state.ck ^ state.bO;

      state.bL = state.bO ^ state.bL;

      // s accumulates bL, which by now carries the aK term masked by ~aF together with ck and bO;
      // s is read heavily when u, K and cc are rebuilt at the end of the fourth block.
      state.s = state.bL ^ state.s;

      state.z = state.z  &  state.br;

      state.z = state.cz ^ state.z;

      state.z = state.aT  & ~state.z;

      state.z = state.cB ^ state.z;

      state.z = state.z & ~state.aF;

      state.z = state.aS ^ state.z;

      // bF takes z by XOR; z is then reused as bF & a, pairing the new bF with the a updated in
      // the second block.
      state.bF = state.z ^ state.bF;

      state.z = state.bF & state.a;



      // The fourth block opens by folding cg and cb into cx and XORing in U; the updated cx is
      // then split into cb = cx | S, cg = cx & S and as, its complement.
      state.cg  = state.cg & ~state.br;

      state.cg  = state.as ^ state.cg;

      state.cb = state.cg ^ state.cb;

      state.cx = state.cb ^ state.cx;

      state.cx = state.cx ^ state.U;

      state.cb = state.cx | state.S;

      state.cg = state.cx & state.S;

      state.as = ~state.cx;

      state.aJ = state.br | state.aJ;

      state.aJ = state.af ^ state.aJ;

      // bT takes aJ by XOR and aJ becomes its complement.
      state.bT = state.aJ ^ state.bT;

      state.aJ = ~state.bT;

      // M still holds the caller's value here, because it is first written later in this block; U
      // is rebuilt from that M and from the C derived near the start, so both reads depend on
      // their position.
      state.cr = state.M  &  state.cr;

      state.cr = state.aV ^ state.cr;

      state.cr = state.ay & state.cr;

      state.U = state.M & ~state.U;

      state.U = state.C ^ state.U;

      state.cr = state.U ^ state.cr;

      state.cr = state.E | state.cr;

      state.H = state.U ^ state.H;

      state.cr = state.H ^ state.cr;

      state.cr = state.ac & ~state.cr;

      state.cr = state.ag ^ state.cr;

      // e is updated by XOR with cr and then combined with aL, bl and bi; from here M, C, ay and
      // ag are reused as scratch over e and aL, with M becoming e & ~aL and ay becoming e ^ aL.
      state.e = state.cr ^ state.e;

      state.cr = state.e | state.aL;

      state.ag = state.bl | state.cr;

      state.ag = state.e ^ state.ag;

      state.H = state.cr & state.bi;

      state.cr = state.bi & ~state.cr;

      state.cr = state.ag ^ state.cr;

      state.ag = state.aL & ~state.e;

      state.C = state.aL & ~state.ag;

      state.bD = state.ag ^ state.bD;

      state.bD = state.bD  & ~state.bi;

      state.bD = state.cc ^ state.bD;

      state.bo = state.ag ^ state.bo;

      // This is the first write to M, so every earlier read of M in this method saw the caller's
      // value; later reads see e & ~aL or one of the values assigned to M further down.
      state.M = state.e & ~state.aL;

      state.ay = state.bi & ~state.M;

      state.ay = state.bo ^ state.ay;

      state.J = state.ay ^ state.J;

      state.bX = state.M ^ state.bX;

      state.bX = state.bi & ~state.bX;

      state.bX = state.C ^ state.bX;

      state.bX = state.bE  & ~state.bX;

      state.C = state.aL | state.M;

      state.ay = state.e ^ state.aL;

      state.bo = state.ay & ~state.bl;

      state.bo = state.ay ^ state.bo;

      state.bo = state.bo & state.bi;

      state.bo = state.cc ^ state.bo;

      state.bo = state.bE  & ~state.bo;

      state.bo = state.cr ^ state.bo;

      state.bo = state.al  | state.bo;

      state.bf = state.ay ^ state.bf;

      state.cr = state.bf & ~state.bi;

      state.cr = state.bf ^ state.cr;

      state.cc = state.bf & state.bi;

      state.bf = state.bi & ~state.bf;

      state.bf = state.ag ^ state.bf;

      state.ag = state.bl | state.ay;

      state.ag = state.M ^ state.ag;

      state.ag = state.bi & ~state.ag;

      state.M = state.ay ^ state.bl;

      state.H = state.M ^ state.H;

      state.bX = state.H ^ state.bX;

      state.bo = state.bX ^ state.bo;

      // A takes bo by XOR; the steps that follow form terms of A with I, bu, Q, cj, aR, bt and bF,
      // reusing H, M, aV, aS, cz, cv, b, bL, ck, c, ca and others as scratch.
      state.A = state.bo ^ state.A;

      state.bo = state.bF & ~state.A;

      state.H = state.A & state.aR;

      state.M = state.A & state.b;

      state.M =  state.cv ^ state.M;

      state.aV = state.A & state.I;

      state.aV = state.bt ^ state.aV;

      state.aV = state.aV  & state.Q;

      state.af = state.A ^ state.bF;

      state.aS = state.A & state.bu;

      state.aS = state.I ^ state.aS;

      state.cB = state.aS & ~state.Q;

      state.cz = state.A & ~state.I;

      state.cz = state.b ^ state.cz;

      state.cz = state.cz & ~state.Q;

      state.cv = state.A  & ~state.cv;

      state.cv = state.c ^ state.cv;

      state.cv = state.cv  & ~state.Q;

      state.b   = state.A & ~state.o;

      state.b   = state.aR ^ state.b;

      state.bL  = state.A & state.bu;

      state.cB  = state.bL  ^ state.cB;

      state.bL  = state.A  & ~state.cj;

      state.bL   = state.bt ^ state.bL;

      state.bO = state.Q | state.bL;

      state.ck  = state.A  & ~state.I;

      state.ck  = state.bu ^ state.ck;

      state.bk = state.Q | state.ck;

      state.ck  = state.Q | state.ck;

      state.c = state.A & state.c;

      state.c = state.Q | state.c;

      // ct, at, bx, aX and bJ cover the basic combinations of A and bF: for A=0b1100 and
      // bF=0b1010, ct=0b1000, at=0b0010, bx=0b1110, aX=0b0100 and bJ=0b0100.
      state.ct  = state.A & state.bF;

      state.at  = state.bF & ~state.ct;

      state.ba  = state.bb & state.ct;

      state.bx  = state.A | state.bF;

      state.aX  = state.bx & ~state.bF;

      state.bJ  = state.A & ~state.bF;

      // bR and bY start with the same value bb & bJ and diverge only in later steps that fold
      // different terms into each.
      state.bR  = state.bb & state.bJ;

      state.bY  = state.bb & state.bJ;

      state.ca = state.A & ~state.cj;

      state.ca  = state.aR ^ state.ca;

      state.c   = state.ca ^ state.c;

      state.bO = state.ca ^ state.bO;

      state.ca = state.A & ~state.aR;

      state.ca  = state.aR ^ state.ca;

      state.ca  = state.Q  | state.ca;

      state.ca  = state.H ^ state.ca;

      state.H  = state.A & ~state.cj;

      state.au = state.Q | state.H;

      state.au   = state.bL ^ state.au;

      state.bk = state.H ^ state.bk;

      state.H  = state.A & ~state.bt;

      state.bL  = state.H  & ~state.Q;

      state.bL  = state.b ^ state.bL;

      state.q = state.H ^ state.q;

      state.H  = state.A  & ~state.bu;

      state.H  = state.bu ^ state.H;

      state.H  = state.H  & ~state.Q;

      state.H  = state.aS ^ state.H;

      state.aS  = state.A  & ~state.I;

      state.aS  = state.bt ^ state.aS;

      state.ck  = state.aS  ^ state.ck;

      // Q is overwritten with a value that depends on its old self, so the old Q is gone after
      // this step; q, bk, ck and the other terms that needed it were all computed above.
      state.Q  = state.aS  & ~state.Q;

      state.Q  = state.M ^ state.Q;

      state.cv = state.aS ^ state.cv;

      state.aR = state.A & state.aR;

      state.aR = state.o ^ state.aR;

      state.bQ = state.aR ^ state.bQ;

      state.aR   = state.e & ~state.bl;

      state.o = state.aR & state.bi;

      state.o = state.bE & state.o;

      state.o = state.cr ^ state.o;

      state.o = state.al  |  state.o;

      state.cr  = state.e & state.aL;

      state.K  = state.cr  ^ state.K;

      state.K  = state.K &  state.bi;

      state.cr = state.e & ~state.bl;

      state.cr = state.ay ^ state.cr;

      state.ag = state.cr ^ state.ag;

      state.ag = state.bE & ~state.ag;

      state.ag = state.bf ^ state.ag;

      state.ag  = state.al  &  state.ag;

      state.ag  = state.bX ^ state.ag;

      // E is updated by XOR with ag here. Reads of E earlier in the method used the caller's
      // value, while ag, bX, bf, cr, ay, aS, M, bt, b and bh, built next from S, E and cx, use the
      // new one.
      state.E  = state.ag ^ state.E;

      state.ag   = state.S ^ state.E;

      state.bX   = state.S & state.E;

      state.bf  = state.S & ~state.E;

      state.cr  = state.E | state.bf;

      state.cr  = state.cr & ~state.cx;

      state.ay  = state.E & ~state.S;

      state.aS  = state.E & ~state.ay;

      state.M  = state.aS & ~state.cx;

      state.bt  = state.cx | state.aS;

      state.b  = state.S | state.E;

      state.bh   = ~state.E;

      state.ar   = state.bl | state.e;

      state.ar   = state.C ^ state.ar;

      state.C  = state.bi | state.ar;

      state.C  = state.aR ^ state.C;

      state.C = state.bE & state.C;

      state.C = state.bD ^ state.C;

      state.o  = state.C ^ state.o;

      // O takes o by XOR and o is reused as its complement.
      state.O  = state.o ^ state.O;

      state.o  = ~state.O;

      state.K  = state.ar ^ state.K;

      state.K  = state.bE & state.K;

      state.cc = state.ar ^ state.cc;

      state.K  = state.cc ^ state.K;

      state.K = state.K & ~state.al;

      state.K  = state.J ^ state.K;

      // u takes K by XOR; K, J, cc, ar, C, bD and aR are then rebuilt from u, s and bs for use in
      // the last block.
      state.u = state.K ^ state.u;

      state.K = state.s & ~state.u;

      state.J = state.K & ~state.bs;

      state.cc = state.u ^ state.s;

      state.ar = state.u & ~state.s;

      state.C = state.ar | state.s;

      state.bD = ~state.u;

      state.aR = state.s & state.u;



      // Fifth block: aN is combined with the U rebuilt in the fourth block, passed into aQ, masked
      // by ac, combined with av and XORed into aj. aj then drives the steps that follow, combined
      // with N, bG, cp, cE, bV, bS, aW and others before each XOR.
      state.aN = state.U ^ state.aN;

      state.aQ = state.aN ^ state.aQ;

      state.aQ = state.ac & state.aQ;

      state.aQ = state.av ^ state.aQ;

      state.aj = state.aQ ^ state.aj;

      state.aQ = state.aj &  ~state.aW;

      state.aQ = state.bG  ^ state.aQ;

      state.av = state.aj & ~state.N;

      state.av = state.t ^ state.av;

      state.av = state.av & ~state.w;

      state.av = state.aD  ^ state.av;

      state.aN = state.aj & ~state.N;

      state.aN = state.N ^ state.aN;

      state.aN = state.F | state.aN;

      state.U = state.aj & state.bG;

      state.U = state.N ^ state.U;

      state.aU = state.aj & state.cp;

      state.aU = state.bZ  ^ state.aU;

      state.bj = state.aU ^ state.bj;

      state.aU = state.aj & ~state.bG;

      state.aU = state.t ^ state.aU;

      state.aq = state.aj & state.cp;

      state.aN = state.aq ^ state.aN;

      state.aN = state.p & state.aN;

      state.aq = state.aj & ~state.cE;

      state.aq = state.w | state.aq;

      state.aq = state.U ^ state.aq;

      state.U = state.aj & ~state.aW;

      state.U = state.bZ ^ state.U;

      state.n = state.aj & state.cp;

      state.n = state.aW ^ state.n;

      state.n = state.F | state.n;

      state.bV = state.aj & ~state.bV;

      state.bV = state.bA ^ state.bV;

      state.cd = state.bV ^ state.cd;

      // cd, just updated by XOR, together with aI, a and S gives the terms bV, bA, bH, bm, aB, bc,
      // bW, aC, ah and d. aI itself is overwritten near the end of this run, so terms that need
      // its earlier value must stay above that point.
      state.bV = state.cd & state.aI;

      state.bV  = state.bV & ~state.a;

      state.bV  = state.aI ^ state.bV;

      state.g   = state.bV ^ state.g;

      state.bA  = state.aI & ~state.cd;

      state.bA  = state.bA & ~state.a;

      state.bA  = state.aI ^ state.bA;

      state.bH  = state.cd & ~state.aI;

      state.bm  = state.bH & ~state.a;

      state.bm  = state.bH ^ state.bm;

      state.by  = state.bm ^ state.by;

      state.bm  = state.a | state.bH;

      state.bm  = state.aI ^ state.bm;

      state.bH  = state.a | state.bH;

      state.aB = state.cd | state.aI;

      state.aB  = state.aB ^ state.a;

      state.aB  = state.aB & state.S;

      state.bc  = state.cd & ~state.a;

      state.bc  = state.aI ^ state.bc;

      state.bW = state.S | state.bc;

      state.bW =  state.bV  ^ state.bW;

      state.bV  = state.bc & ~state.S;

      state.bV  = state.aI ^ state.bV;

      state.aB  = state.bc ^ state.aB;

      state.bc  = ~state.cd;

      state.aC  = state.cd ^ state.aI;

      state.cD  = state.aC ^ state.cD;

      state.ah  = state.S | state.cD;

      state.ah  = state.bH ^ state.ah;

      state.cD  = state.cD & ~state.S;

      state.bH  = state.a  | state.aC;

      state.bH  = state.cd ^ state.bH;

      state.d   = state.S | state.bH;

      state.d   = state.aI ^ state.d;

      state.bH  = state.S |    state.bH;

      state.bH  = state.bm ^ state.bH;

      state.bm  = state.a | state.aC;

      state.bm  = state.aI ^ state.bm;

      state.aI  = state.bm & ~state.S;

      state.aI  = state.bm ^ state.aI;

      state.bm  = state.aC ^ state.a;

      state.j  = state.bm ^ state.j;

      state.bm  = state.aC & ~state.a;

      state.bm  = state.cd ^ state.bm;

      state.cD  = state.bm ^ state.cD;

      state.aC  = state.aC & state.S;

      state.aC  = state.ao ^ state.aC;

      state.cd  = state.cd & ~state.S;

      state.cd  = state.bA ^ state.cd;

      state.bS   = state.aj & ~state.bS;

      state.bS   = state.cq ^ state.bS;

      // m takes bS by XOR; the rest of this block pairs m with bF, a, bb, bx, bT, y and O.
      state.m   = state.bS ^ state.m;

      state.bS   = state.bb &  state.m;

      state.bS   = state.af ^ state.bS;

      state.cq   = state.bF &  state.m;

      state.aX   = state.m  | state.aX;

      state.aX   = state.bo ^  state.aX;

      state.bA   = state.m &  ~state.a;

      state.ao   = state.bA ^ state.bF;

      state.bm   = state.bF & state.bA;

      state.bm   = state.bA ^ state.bm;

      state.bm   = state.bm & state.bT;

      state.bA   = state.bx &  ~state.m;

      state.bA   = state.bJ ^ state.bA;

      state.ax  = state.m   | state.at;

      state.ax  = state.y & ~state.ax;

      state.ct   = state.ct ^ state.m;

      state.ba   = state.ct ^ state.ba;

      state.ba  = state.y  & ~state.ba;   

      state.ba   = state.bS ^ state.ba;

      state.bS   = state.m | state.bx;

      state.bS   = state.bx ^ state.bS;

      state.bR   = state.bS ^ state.bR;

      state.bR   = state.y &  state.bR;

      state.ct   = state.m |   state.a;

      state.cn  = state.bF & ~state.ct;

      state.cn  = state.ct ^ state.cn;

      state.cn  = state.bT | state.cn;

      state.bm   = state.ct ^ state.bm;

      state.bq  = state.bF  &  state.ct;

      state.aZ  = state.bT | state.ct;

      state.r  = state.bF  &  state.ct;

      state.r  = state.a  ^  state.r;

      state.cn  = state.r  ^  state.cn;

      state.cn  = state.cn & ~state.O;

      state.ct   = state.ct  & ~state.a;

      state.r  = state.bo  &  ~state.m;

      state.r  = state.af ^ state.r;

      state.bP  = state.bb  & ~state.r;

      state.az  = state.bb &  state.r;

      state.bd   = ~state.m;

      state.cG = state.m | state.bx;

      state.cG  = state.at ^ state.cG;

      state.cG  = state.bb & state.cG;

      state.cG  = state.aX ^ state.cG;

      state.aX   = state.m |    state.bF;

      state.aX  = state.bx ^ state.aX;

      state.co  = state.bb &  ~state.aX;

      state.ak  = state.a  &  ~state.m;

      state.cH  = state.bF &  state.ak;

      state.cH  = state.cH &  ~state.bT;

      state.cI  = state.bT | state.ak;

      state.cI  = state.ao ^ state.cI;

      state.ao   = state.bF &  state.ak;

      state.ak   = state.ak  & state.bT;

      state.cJ  = state.bJ & ~state.m;

      state.cJ  = state.y & ~state.cJ;

      // cK is m ^ a, the lanes where exactly one of them is set; it is read again unchanged in
      // later steps of this and the next group.
      state.cK   = state.m ^ state.a;

      state.cL  = state.cK & ~state.bT;

      state.cM  = state.bF & ~state.cK;

      state.cM  = state.a ^ state.cM;

      state.ak  = state.cM  ^ state.ak;

      state.ak  = state.O |   state.ak;

      state.ak  = state.bm ^ state.ak;

      state.ao   = state.cK  ^ state.ao;

      state.cL  = state.ao  ^ state.cL;

      state.cL  = state.cL & ~state.O;

      state.ao   = state.bx &  ~state.m;

      state.ao   = state.af ^ state.ao;

      state.ao   = state.bb &  state.ao;

      state.ao   = state.r   ^ state.ao;

      state.ax  = state.ao  ^ state.ax;

      state.ax   = state.I |    state.ax;

      state.af   = state.af &  ~state.m;

      state.az  = state.af  ^ state.az;

      state.at   = state.m  |   state.at;

      state.at   = state.bF ^  state.at;

      state.ao   = state.at  |  state.bb;

      state.ao   = state.r ^ state.ao;

      state.cJ  = state.ao  ^ state.cJ;

      state.ax  = state.cJ ^ state.ax;

      state.T    = state.ax ^  state.T;

      state.bP  = state.at ^ state.bP;

      state.bx   = state.bx & ~state.m;

      state.bx   = state.bF ^ state.bx;

      state.co  = state.bx ^ state.co;

      state.bx   = state.bx &  ~state.bb;

      state.bx   = state.aX ^ state.bx;

      state.bR   = state.bx ^ state.bR;

      state.bR   = state.I |  state.bR;

      state.bx   = state.m &  state.a;

      state.aX   = state.bT | state.bx;

      state.aX   = state.z ^ state.aX;

      state.aX  = state.O | state.aX;

      state.bq  = state.bx ^ state.bq;

      state.z  = state.bF  &  state.bx;

      state.at   = state.O  | state.z;

      state.aX  = state.z  ^ state.aX;

      state.z  = state.bF  &  ~state.bx;

      state.z  = state.m ^ state.z;

      state.z  = state.z & ~state.bT;

      state.z  = state.bq  ^ state.z;

      state.bq  = state.bF  &  ~state.bx;

      state.bq  = state.bT | state.bq;

      state.bq  = state.cK  ^ state.bq;

      state.at   = state.bq ^ state.at;

      state.cq   = state.bx ^ state.cq;

      state.bq  = state.bF  &  ~state.bx;

      state.bq  = state.a  ^ state.bq;

      state.cH  = state.bq  ^ state.cH;

      state.cH  = state.cH & ~state.O;

      state.cH  = state.cI ^ state.cH;

      state.bx   = state.a &  ~state.bx;

      state.bx   = state.bF & ~state.bx;

      state.bx   = state.ct ^ state.bx;

      state.bx  = state.bT &  ~state.bx;

      state.ct   = state.bF &  state.m;

      state.ct   = state.m ^   state.ct;

      state.ct  = state.ct & ~state.bT;

      state.ct   = state.cq ^ state.ct;

      state.cq   = state.bF  &  ~state.m;

      state.cq   = state.bF ^  state.cq;

      // a is overwritten here for the first time since its update in the second block, and only bR
      // reads this new value afterwards.
      state.a  = state.cq & ~state.bb;

      state.a  = state.bS ^ state.a;

      state.a  = state.y & ~state.a;

      state.a  = state.cG ^ state.a;

      state.bR   = state.a  ^  state.bR;

      state.bR   = state.bR ^  state.N;

      state.cq   = state.bb &  state.cq;

      state.cq   = state.bA ^  state.cq;

      state.cq  = state.y  &  state.cq;

      state.cq   = state.co ^  state.cq;

      state.cq  = state.cq &  ~state.I;

      state.cq   = state.ba ^  state.cq;

      // ae takes cq by XOR and is then complemented, so each lane ends as the XNOR of its old
      // value and cq: old 1 with cq 1 gives 1, old 1 with cq 0 gives 0.
      state.ae  = state.cq ^ state.ae;

      state.ae   = ~state.ae;



      // bo, cleared in the lanes of m and XORed with A, feeds bY; bP, bx, cn, aZ and bT are
      // finished here using cK and O.
      state.bo  = state.bo & ~state.m;

      state.bo  = state.A ^ state.bo;

      state.bY  = state.bo ^ state.bY;

      state.bY  = state.y &  ~state.bY;

      state.bY  = state.bP ^ state.bY;

      state.bP   = state.bF & state.m;

      state.bP   = state.cK    ^ state.bP;

      state.bx   = state.bP ^ state.bx;

      state.cn  = state.bx ^ state.cn;

      state.aZ  = state.bP ^ state.aZ;

      state.aZ  = state.aZ & ~state.O;

      state.aZ  = state.ct ^ state.aZ;

      state.bT  = state.bP &  ~state.bT;

      state.bT  = state.cM  ^ state.bT;

      state.bT   = state.O  |  state.bT;

      state.bT  = state.z  ^  state.bT;



      // m is used as scratch from here, starting from its accumulated value; the chain ends with
      // bE taking the new m by XOR.
      state.m   = state.bJ ^        state.m;

      state.m   = state.bb  & ~state.m;

      state.m   = state.af ^ state.m;

      state.m  = state.y &  state.m;

      state.m  = state.az  ^ state.m;

      state.m  = state.I  |  state.m;

      state.m  = state.bY  ^ state.m;       

      state.bE  = state.m  ^ state.bE;


      // bG is overwritten after its last read in the aj terms above; this new value aj & ~bG is
      // what is read when cE is rebuilt near the end of the method.
      state.bG = state.aj & ~state.bG;



      // aD, aU, m, n and t are rebuilt from aj, i, w, F and p; m is scratch again here and no
      // longer carries the value folded into bE.
      state.aD  = state.aj & ~state.aD;

      state.aD  = state.i ^ state.aD;

      state.aD  = state.F  | state.aD;

      state.aD  = state.aU  ^  state.aD;

      state.aD  = state.p &  ~state.aD;

      state.aU   = state.aj & ~state.i;

      state.m   = state.aU & ~state.w;

      state.m   = state.aj ^  state.m;

      state.n   = state.m   ^ state.n;

      state.n  = state.p &  ~state.n;

      state.aU  = state.w |    state.aU;

      state.t   = state.aj &        state.t;

      state.t   = state.N ^ state.t;

      state.t   = state.t & state.w;



      // N collects aQ, aq and an F-dependent term; its new value is folded into aD and then into Y
      // by XOR, after which aD holds the complement of Y.
      state.N  = state.aj & ~state.bZ;

      state.N  = state.i ^ state.N;

      state.N  = state.w  | state.N;

      state.N  = state.aQ ^ state.N;

      state.N  = state.F |    state.N;

      state.N  = state.aq ^ state.N;

      state.aD  = state.N ^ state.aD;

      state.Y  = state.aD  ^ state.Y;


      state.aD   = ~state.Y;

      // bZ takes aj by XOR after its reads above, and the result enters aU.
      state.bZ   = state.bZ  ^ state.aj;

      state.aU   = state.bZ  ^ state.aU;

      state.bg  = state.aj & ~state.bg;

      state.bg  = state.aA ^ state.bg;

      // x takes bg by XOR and gates cF, aM, W, bv, aH, ch, aw and bI, which were prepared against
      // bC earlier; their results reach ad, D, bi and Z.
      state.x  = state.bg  ^ state.x;

      state.cF  = state.x &  ~state.cF;

      state.cF  = state.bM ^ state.cF;

      state.aM  = state.x &  ~state.aM;

      state.aM  = state.aO ^ state.aM;

      state.aM   = state.E & state.aM;

      state.W  = state.x &  state.W;

      state.W  = state.bw  ^ state.W;

      state.aM  = state.W  ^ state.aM;

      // ad is left as the complement of its XOR with aM, the same XNOR form used for ae.
      state.ad   = state.aM ^ state.ad;

      state.ad   = ~state.ad;

      state.bv   = state.x &  state.bv;

      state.bv   = state.bp  ^ state.bv;

      state.aH  = state.x &  state.aH;

      state.aH  = state.R  ^ state.aH;

      state.aH  = state.E &  ~state.aH;

      state.aH   = state.cF ^  state.aH;

      state.D   = state.aH  ^ state.D;

      state.ch  = state.x &  ~state.ch;

      state.ch  = state.cy  ^ state.ch;

      state.aw  = state.x &  ~state.aw;

      state.aw   = state.ai  ^  state.aw;

      state.aw   = state.aw &  state.E;

      state.aw   = state.ch ^  state.aw;

      state.bi   = state.aw  ^ state.bi;

      state.bI   = state.x &  state.bI;

      state.bI   = state.bB ^  state.bI;

      state.bI   = state.E & ~state.bI;

      state.bI  = state.bv ^ state.bI;

      state.Z  = state.bI ^ state.Z;

      state.Z= ~state.Z;



      // v takes aY by XOR and gates ca, q, bk, bO, aV, bL, cz and cB, whose results are folded
      // into i, cf, V and k; i and cf are complemented after their XOR.
      state.aY = state.aj & state.aY;

      state.aY = state.B ^ state.aY;

      state.v = state.aY ^ state.v;

      state.ca = state.v & ~state.ca;

      state.ca = state.au ^ state.ca;

      state.q = state.v & state.q;

      state.q = state.Q ^ state.q;

      state.q = state.Y | state.q;

      state.bk = state.v & ~state.bk;

      state.bk = state.bQ ^ state.bk;

      state.bk = state.bk & ~state.Y;

      state.bO = state.v & ~state.bO;

      state.bO = state.cv ^ state.bO;

      state.q = state.bO ^ state.q;

      state.i = state.q ^ state.i;

      state.i = ~state.i;

      state.aV = state.v & ~state.aV;

      state.aV = state.H ^ state.aV;

      state.bL = state.v & state.bL;

      state.bL = state.cj ^ state.bL;

      state.bL = state.Y | state.bL;

      state.bL = state.ca ^ state.bL;

      state.cf = state.bL ^ state.cf;

      state.cf = ~state.cf;

      state.cz = state.v & ~state.cz;

      state.cz = state.c ^ state.cz;

      state.bk = state.cz ^ state.bk;

      state.V = state.bk ^ state.V;

      state.cB = state.v & state.cB;

      state.cB = state.ck ^ state.cB;

      state.cB = state.Y | state.cB;

      state.cB = state.aV ^ state.cB;

      state.k = state.cB ^ state.k;

      // cB is rebuilt as (aj & ~aW) ^ aW, which equals aj | aW: for aj=0b1100 and aW=0b1010 this
      // is 0b0100 ^ 0b1010 = 0b1110.
      state.cB = state.aj & ~state.aW;

      state.cB = state.aW ^ state.cB;

      state.cu = state.cB ^ state.cu;

      state.cu = state.cu & ~state.F;

      state.cu = state.av ^ state.cu;

      state.cu = state.p & ~state.cu;

      state.t = state.cB ^ state.t;

      state.t = state.F | state.t;

      state.t = state.bj ^ state.t;

      state.cu = state.t ^ state.cu;

      // ac takes cu by XOR. The long run that follows combines ac with S, E, b, ag, ay, bf, bX and
      // cx, and several of those registers are overwritten inside it, so each is read before its
      // own reassignment in exactly this order.
      state.ac = state.cu ^ state.ac;

      state.cu = state.S ^ state.ac;

      state.t = state.ac | state.b;

      state.t = state.ag ^ state.t;

      state.t = state.cx | state.t;

      state.bj = state.ac | state.E;

      state.bj = state.ag ^ state.bj;

      state.M = state.bj ^ state.M;

      state.bj = state.ay & ~state.ac;

      state.cr = state.bj ^ state.cr;

      state.cr = state.ci | state.cr;

      state.av = state.ac | state.ay;

      state.av = state.E ^ state.av;

      state.aW = state.ag & ~state.ac;

      state.b = state.ac | state.b;

      state.b = state.S ^ state.b;

      state.aV = state.cx | state.b;

      state.cb = state.b ^ state.cb;

      state.cb = state.ci | state.cb;

      state.Y = state.bX & ~state.ac;

      state.Y = state.Y & ~state.cx;

      state.Y = state.ci | state.Y;

      state.ck = state.ac | state.E;

      state.ck = state.aS ^ state.ck;

      state.aS = state.ay & ~state.ac;

      state.aS = state.ay ^ state.aS;

      state.aS = state.cx | state.aS;

      state.bk = state.E & ~state.ac;

      state.aS = state.bk ^ state.aS;

      state.bk = state.ac | state.E;

      state.bk = state.E ^ state.bk;

      state.bk = state.bk & ~state.cx;

      state.bk = state.aW ^ state.bk;

      state.aW = state.bf & ~state.ac;

      state.aW = state.bf ^ state.aW;

      state.cz = state.cx | state.aW;

      state.cz = state.cu ^ state.cz;

      state.cu = state.S & ~state.ac;

      state.cu = state.E ^ state.cu;

      state.t = state.cu ^ state.t;

      state.Y = state.t ^ state.Y;

      state.cu = state.cx & state.cu;

      state.cu = state.bj ^ state.cu;

      state.cb = state.cu ^ state.cb;

      state.cb = state.cb & ~state.X;

      // S is rebuilt twice from ac and ay and feeds cb, and it is finally set to the complement of
      // ac.
      state.S = state.ac | state.S;

      state.S = state.ay ^ state.S;

      state.aV = state.S ^ state.aV;

      state.S = state.ac | state.ay;

      state.S = state.S & ~state.cx;

      state.S = state.b ^ state.S;

      state.S = state.ci | state.S;

      state.S = state.bk ^ state.S;

      state.cb = state.S ^ state.cb;

      // cb ends as the complement of its combined value XORed with aj, where aj is still the value
      // accumulated in the fifth block because it is reassigned only later.
      state.cb = state.cb ^ state.aj;

      state.cb = ~state.cb;

      state.S = ~state.ac;

      state.bk = state.ay & ~state.ac;

      state.bk = state.bX ^ state.bk;

      state.bX = state.cx | state.bk;

      state.bX = state.aW ^ state.bX;

      state.bX = state.bX & ~state.ci;

      state.bX = state.M ^ state.bX;

      state.bk = state.bk & ~state.cx;

      state.bk = state.ck ^ state.bk;

      state.bk = state.bk & ~state.ci;

      state.bk = state.cz ^ state.bk;

      state.cz = state.bf & ~state.ac;

      state.cz = state.ag ^ state.cz;

      state.cg = state.cz ^ state.cg;

      state.cg = state.ci | state.cg;

      state.cg = state.aS ^ state.cg;

      state.cg = state.X | state.cg;

      state.cg = state.bX ^ state.cg;

      // e takes cg by XOR; e was already updated once in the fourth block, so it receives two
      // contributions per call.
      state.e = state.cg ^ state.e;

      state.cx = state.cz & ~state.cx;

      state.cx = state.av ^ state.cx;

      state.cr = state.cx ^ state.cr;

      state.cr = state.cr & ~state.X;

      state.cr = state.bk ^ state.cr;

      // br takes cr by XOR, its second update in this call; steps earlier in the method that read
      // br used the value from its first update.
      state.br = state.cr ^ state.br;

      state.ay = state.ac | state.ay;

      state.ay = state.bf ^ state.ay;

      state.bt = state.ay ^ state.bt;

      state.bt = state.bt & ~state.ci;

      state.bt = state.aV ^ state.bt;

      state.bt = state.X | state.bt;

      state.bt = state.Y ^ state.bt;

      // bz receives its second contribution and is complemented, in the same XNOR pattern used for
      // ae, ad and Z.
      state.bz = state.bt ^ state.bz;

      state.bz = ~state.bz;

      state.cB = state.w | state.cB;

      state.cB = state.cB & ~state.F;

      state.cB = state.aU ^ state.cB;

      state.n = state.cB ^ state.n;

      // G takes n by XOR and gates cL, bH, bW, cd, aZ, aI, ah, ak, d, bV and aX, whose results go
      // into L, aL, aF, P, ap and aG and into the final bH and aX.
      state.G = state.n ^ state.G;

      state.cL = state.G | state.cL;

      state.cL = state.bT ^ state.cL;

      state.L = state.cL ^ state.L;

      state.bH = state.G & ~state.bH;

      state.bH = state.g ^ state.bH;

      state.bH = state.ci & ~state.bH;

      state.bW = state.G & state.bW;

      state.bW = state.aB ^ state.bW;

      state.bW = state.bW & ~state.ci;

      state.cd = state.G & state.cd;

      state.cd = state.ci | state.cd;

      state.aZ = state.aZ | state.G;

      state.aZ = state.cn ^ state.aZ;

      state.aL = state.aZ ^ state.aL;

      state.aI = state.G & ~state.aI;

      state.aI = state.j ^ state.aI;

      state.bW = state.aI ^ state.bW;

      state.aF = state.bW ^ state.aF;

      state.aF = ~state.aF;

      state.bH = state.aI ^ state.bH;

      // F still holds the caller's value here; it is overwritten a few steps below, when it is
      // rebuilt from cE.
      state.bH = state.bH ^ state.F;

      state.bH = ~state.bH;

      state.ah = state.G & state.ah;

      state.ah = state.cD ^ state.ah;

      state.cd = state.ah ^ state.cd;

      state.P = state.cd ^ state.P;

      state.ak = state.ak & ~state.G;

      state.ak = state.cH ^ state.ak;

      state.ap = state.ak ^ state.ap;

      state.d = state.G & ~state.d;

      state.d = state.by ^ state.d;

      state.ci = state.d & ~state.ci;

      state.bV = state.G & ~state.bV;

      state.bV = state.aC ^ state.bV;

      state.ci = state.bV ^ state.ci;

      state.aG = state.ci ^ state.aG;

      state.aX = state.aX & ~state.G;

      state.aX = state.at ^ state.aX;

      state.aX = state.aX ^ state.w;

      state.aX = ~state.aX;

      state.cp = state.aj & state.cp;

      state.cp = state.cE ^ state.cp;

      state.cE = state.cp & ~state.w;

      state.cE = state.bG ^ state.cE;

      state.F = state.cE & ~state.F;

      state.cp = state.w | state.cp;

      state.cp = state.U ^ state.cp;

      state.F = state.cp ^ state.F;

      state.aN = state.F ^ state.aN;

      // bK takes aN by XOR after aN has gathered F; the remaining steps combine bK with s, u, cc,
      // bs, be and aP to produce the values folded into h and aT.
      state.bK = state.aN ^ state.bK;

      state.aN = state.be & ~state.bK;

      state.aR = state.aR & ~state.bK;

      state.aR = state.s ^ state.aR;

      state.aR = state.aR & state.bs;

      state.F = state.aP & state.bK;

      state.cp = state.F & ~state.bs;

      state.cp = state.be & state.cp;

      state.cp = state.bC & ~state.cp;

      state.U = state.C & ~state.bK;

      state.U = state.s ^ state.U;

      state.w = state.bs | state.bK;

      state.cE = state.w & ~state.be;

      state.w = state.w | state.be;

      state.bG = state.s & ~state.bK;

      state.bG = state.ar ^ state.bG;

      state.bG = state.bs & ~state.bG;

      // aj is overwritten here for the first time since its accumulation, so every earlier read of
      // aj, including the cb update, used the accumulated value.
      state.aj = state.u & ~state.bK;

      state.aj = state.s ^ state.aj;

      state.aj = state.bs | state.aj;

      state.aj = state.cc ^ state.aj;

      state.aj = state.v & ~state.aj;

      state.at = state.bK | state.s;

      state.at = state.cc ^ state.at;

      state.ci = state.at & ~state.bs;

      state.ci = state.U ^ state.ci;

      state.aR = state.at ^ state.aR;

      state.aj = state.aR ^ state.aj;

      state.aR = state.aP & ~state.bK;

      state.at = state.aR & ~state.bs;

      state.at = state.F ^ state.at;

      state.aN = state.at ^ state.aN;

      state.at = state.be & state.aR;

      state.U = state.aR & ~state.bs;

      state.cC = state.U ^ state.cC;

      state.cC = state.bC & state.cC;

      state.cC = state.cE ^ state.cC;

      state.cC = state.cC & ~state.am;

      state.aR = state.aR ^ state.bs;

      state.aR = state.aR ^ state.be;

      state.cE = state.bK | state.cc;

      state.cE = state.s ^ state.cE;

      state.U = state.bK | state.s;

      state.U = state.K ^ state.U;

      state.U = state.U & ~state.bs;

      state.bV = state.bK | state.u;

      state.bV = state.s ^ state.bV;

      state.bV = state.bs & ~state.bV;

      state.bV = state.cc ^ state.bV;

      state.bV = state.v & state.bV;

      state.aC = state.bK & ~state.bs;

      state.aC = state.F ^ state.aC;

      state.K = state.K & ~state.bK;

      state.K = state.bs | state.K;

      state.K = state.cE ^ state.K;

      state.bV = state.K ^ state.bV;

      state.cc = state.bK | state.cc;

      state.cc = state.u ^ state.cc;

      state.U = state.cc ^ state.U;

      state.U = state.v & state.U;

      state.U = state.ci ^ state.U;

      state.ci = state.U & state.bu;

      state.ci = state.aj ^ state.ci;

      // h and aT are the last registers updated by XOR; the assignments after them leave bG, cc
      // and U as final scratch values, with cc = bs | bK and U the complement of bK.
      state.h = state.ci ^ state.h;

      state.U = state.bu | state.U;

      state.U = state.aj ^ state.U;

      state.aT = state.U ^ state.aT;

      state.bG = state.cc ^ state.bG;

      state.bG = state.v & ~state.bG;

      state.cc = state.bs | state.bK;

      state.U = ~state.bK;
   }
}
