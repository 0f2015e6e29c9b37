/*
 * Applies a fixed network of AND, OR, XOR and AND-NOT steps to the numbered word fields of a
 * shared CipherState, rewriting that object in place through the single permute method of
 * BlockTransform. The constructor only stores the state reference, and permute reads and rewrites
 * the fields in one strict sequence. Many words serve first as inputs, then as scratch values, and
 * some are finally combined by XOR into their own earlier contents. Only bitwise operators appear,
 * so each bit position of the words is computed independently of every other. One call therefore
 * evaluates the same boolean function across all bit lanes at once, and the caller sees every
 * change through its own reference to the state after the call returns.
 */
package gov.lorrivel;

/**
 * The class is final and package-private, so it can only be created inside gov.lorrivel and cannot
 * be subclassed. It holds nothing of its own except the state reference, so several instances
 * built on the same CipherState all act on the same fields.
 */
final class StateProcessor implements BlockTransform {
		
	/**
	 * The word set this transform reads and overwrites. permute changes the object the reference
	 * points to, so every holder of that object sees the changes. The field is never reassigned
	 * after construction.
	 */
	private CipherState state;
	
	/**
	 * Stores the given reference as it is, with no null check. A null argument is accepted here
	 * and only fails, with a NullPointerException, at the first field access inside permute.
	 */
	StateProcessor( CipherState state) {
		
		this.state = state;
	}
	
	// Mixes the shared state words in place with a fixed sequence of bitwise operations; the byte arrays are not read.
	@Override
	public final void permute( byte[] bs, final byte[] bs2)	{
		// The old word155 is replaced by word115 ^ word155 ^ word16; for one bit with word115 = 1,
		// word155 = 0 and word16 = 1 the result is 0. This value survives only through word143 on
		// the next line, because word155 is overwritten again before anything else reads it.
		state.word155 = state.word115 ^ state.word155;      state.word155 = state.word155 ^ state.word16;
		// word116 has to be updated with the old word145 before the next line reassigns word145 to
		// word18 ^ word51. Swapping these statements would feed the new value into word116 instead
		// of (word16 & word116) ^ old word145.
		state.word143 = state.word155 ^ state.word143;      state.word116 = state.word16 & state.word116;
		state.word116 = state.word145 ^ state.word116;      state.word145 = state.word18 ^ state.word51;
		state.word155 = state.word145 ^ state.word36;       state.word115 = state.word36 | state.word145;
		// (word36 | word145) ^ word145 keeps exactly the bits set in word36 and clear in word145,
		// which is an AND-NOT. With word36 = 1 and word145 = 0 the bit is 1; with both set it is
		// 0. That value is XORed into word68, which keeps its earlier contents.
		state.word115 = state.word145 ^ state.word115;      state.word68 = state.word115 ^ state.word68;
		// word115 is rebuilt from scratch here rather than continued from the previous line, so
		// the OR is computed again. This chain masks with ~word58, XORs in word150 and folds the
		// result into word140 before word115 is reused once more.
		state.word115 = state.word36 | state.word145;       state.word115 = state.word115 & ~state.word58;
		state.word115 = state.word150 ^ state.word115;      state.word140 = state.word115 ^ state.word140;
		// A second, independent chain in word115: (word18 & ~word36) ^ word51, then OR word58, XOR
		// word133, OR word44 and XOR word68. It reads word68 as updated just above, so it has to
		// run after that fold and before word68 is overwritten below.
		state.word115 = state.word18 & ~state.word36;       state.word115 = state.word51 ^ state.word115;
		state.word115 = state.word58 | state.word115;       state.word115 = state.word133 ^ state.word115;
		state.word115 = state.word44 | state.word115;       state.word115 = state.word68 ^ state.word115;
		// word68 now becomes a scratch value: ((word18 ^ word15) & word16) ^ word142. word58 &
		// ~word68 then keeps word58's bits only where that result is 0, and the outcome is XORed
		// with word116.
		state.word68 = state.word18 ^ state.word15;         state.word68 = state.word68 & state.word16;
		state.word68 = state.word142 ^ state.word68;        state.word68 = state.word58 & ~state.word68;
		// The result passes through two XOR folds. word94 absorbs it, and the updated word94 is
		// then folded into word23, so word23 depends on both the old word94 and this chain.
		state.word68 = state.word116 ^ state.word68;        state.word94 = state.word68 ^ state.word94;
		// Once they are folded into word23, word94 and word68 are reused for word23 & ~word39 and
		// word39 | word23. Both keep these values untouched until they are combined with words
		// derived from word20 much further down.
		state.word23 = state.word94 ^ state.word23;         state.word94 = state.word23 & ~state.word39;
		// word142 holds word51 & word18 for the following block and is read by several chains
		// before it is replaced by word51 & ~word142, which itself still depends on this value.
		state.word68 = state.word39 | state.word23;         state.word142 = state.word51 & state.word18;
		state.word133 = state.word142 & state.word58;       state.word133 = state.word136 ^ state.word133;
		state.word133 = state.word133 & ~state.word44;      state.word130 = state.word142 ^ state.word130;
		state.word65 = state.word130 ^ state.word65;        state.word65 = state.word44 | state.word65;
		state.word130 = state.word142 & ~state.word36;      state.word130 = state.word145 ^ state.word130;
		state.word130 = state.word58 | state.word130;       state.word130 = state.word155 ^ state.word130;
		// word80 collects word130 ^ word80, then OR word28 and XOR word67, and is folded into
		// word53. Afterwards word80 and word67 are reset to word39 & ~word53 and word23 & ~word53,
		// so they must read word53 only after this fold.
		state.word80 = state.word130 ^ state.word80;        state.word80 = state.word80 | state.word28;
		state.word80 = state.word67 ^ state.word80;         state.word53 = state.word80 ^ state.word53;
		state.word80 = state.word39 & ~state.word53;        state.word67 = state.word23 & ~state.word53;
		state.word130 = state.word36 | state.word142;       state.word130 = state.word86 ^ state.word130;
		// word142 ^ (word142 & ~word36) leaves word142 & word36. For word142 = 1 and word36 = 1
		// the AND-NOT gives 0 and the XOR gives 1; for word36 = 0 both give 1 and the XOR gives 0.
		state.word86 = state.word142 & ~state.word36;       state.word86 = state.word142 ^ state.word86;
		state.word145 = state.word86 & ~state.word58;       state.word145 = state.word84 ^ state.word145;
		state.word133 = state.word145 ^ state.word133;      state.word133 = state.word133 | state.word28;
		// word55 absorbs the chain built in word133. The block that follows derives a family of
		// AND, AND-NOT and OR combinations of word55 with word6, word35 and word5, keeping them
		// briefly in word84, word115, word136, word145 and similar words, and folds some of them
		// into word106 and word156.
		state.word133 = state.word115 ^ state.word133;      state.word55 = state.word133 ^ state.word55;
		state.word133 = state.word6 & state.word55;         state.word115 = state.word6 & ~state.word55;
		state.word115 = state.word115 & state.word5;        state.word115 = state.word55 ^ state.word115;
		state.word106 = state.word55 ^ state.word106;       state.word145 = state.word55 & ~state.word35;
		// word84 and word145 receive the same value, word6 & (word55 & ~word35). word84 keeps it
		// until it is ORed with word27 later, while word145 changes on the next lines, so the two
		// copies diverge.
		state.word84 = state.word6 & state.word145;         state.word145 = state.word6 & state.word145;
		state.word145 = state.word55 ^ state.word145;       state.word156 = state.word145 ^ state.word156;
		state.word145 = state.word145 & ~state.word5;       state.word145 = state.word55 ^ state.word145;
		state.word136 = state.word35 & ~state.word55;       state.word150 = state.word6 & state.word136;
		state.word150 = state.word136 ^ state.word150;      state.word150 = state.word150 & ~state.word5;
		state.word136 = state.word6 & state.word136;        state.word136 = state.word5 & ~state.word136;
		// word106 is overwritten several times in this block: first word35 | word55, then word35 &
		// word55. Each version is read by the statements that follow it before the next
		// assignment, so these lines cannot be reordered.
		state.word136 = state.word106 ^ state.word136;      state.word106 = state.word35 | state.word55;
		state.word101 = state.word6 & ~state.word106;       state.word133 = state.word106 ^ state.word133;
		state.word133 = state.word5 & ~state.word133;       state.word127 = state.word106 & ~state.word55;
		state.word127 = state.word6 & ~state.word127;       state.word127 = state.word106 ^ state.word127;
		state.word106 = state.word35 & state.word55;        state.word92 = state.word106 ^ state.word6;
		state.word92 = state.word5 | state.word92;          state.word103 = state.word55 & ~state.word106;
		state.word105 = state.word6 & ~state.word103;       state.word61 = state.word105 & state.word5;
		state.word105 = state.word5 | state.word105;        state.word105 = state.word154 ^ state.word105;
		state.word103 = state.word6 & ~state.word103;       state.word103 = state.word106 ^ state.word103;
		state.word92 = state.word103 ^ state.word92;        state.word87 = state.word106 ^ state.word87;
		state.word87 = state.word5 & state.word87;          state.word87 = state.word154 ^ state.word87;
		// word154 starts as word35 ^ word55 and is later extended with ^ word6 to feed word61.
		// Between those steps, word131 becomes word106 ^ (word6 & ~word154) and is folded into
		// word133.
		state.word154 = state.word35 ^ state.word55;        state.word131 = state.word6 & ~state.word154;
		state.word131 = state.word106 ^ state.word131;      state.word133 = state.word131 ^ state.word133;
		state.word154 = state.word154 ^ state.word6;        state.word61 = state.word154 ^ state.word61;
		// A chain over word86, word44, word104, word28 and word140 ends in an XOR fold into
		// word22. word140 here holds the value folded in near the top, so this step must follow
		// that one.
		state.word152 = state.word86 ^ state.word152;       state.word152 = state.word44 | state.word152;
		state.word152 = state.word104 ^ state.word152;      state.word152 = state.word152 & ~state.word28;
		state.word152 = state.word140 ^ state.word152;      state.word22 = state.word152 ^ state.word22;
		// word142 is rebuilt from its own earlier value as word36 | (word51 & ~word142), then
		// XORed with word149. The result feeds word149 and word59, and word59 is in turn folded
		// into word13 through word65.
		state.word142 = state.word51 & ~state.word142;      state.word142 = state.word36 | state.word142;
		state.word142 = state.word149 ^ state.word142;      state.word149 = state.word58 & ~state.word142;
		state.word149 = state.word155 ^ state.word149;      state.word59 = state.word149 ^ state.word59;
		state.word142 = state.word142 & ~state.word58;      state.word142 = state.word130 ^ state.word142;
		state.word65 = state.word142 ^ state.word65;        state.word65 = state.word65 & ~state.word28;
		state.word65 = state.word59 ^ state.word65;         state.word13 = state.word65 ^ state.word13;
		// After word13 is updated, several words are set to the same few products of word13 and
		// word29. word59, word149 and word152 get word13 & word29, while word65, word155 and
		// word140 get word13 & ~word29. Each copy is then changed separately, so they are only
		// equal at this point.
		state.word65 = state.word13 & ~state.word29;        state.word59 = state.word13 & state.word29;
		// word142 and word130 both receive word59 & ~word0; they are later XORed with different
		// words and end up holding different results.
		state.word142 = state.word59 & ~state.word0;        state.word130 = state.word59 & ~state.word0;
		state.word149 = state.word13 & state.word29;        state.word155 = state.word13 & ~state.word29;
		// word29 ^ (word13 & ~word29) equals word13 | word29. When word29 is 1 the AND-NOT is 0
		// and the XOR yields 1; when word29 is 0 it yields word13.
		state.word155 = state.word29 ^ state.word155;       state.word152 = state.word13 & state.word29;
		// word104 = word4 & ~word18 is kept for two chains: one through word121 and word146 that
		// ends in word27, and one through word62, word117 and word90 that ends in word37.
		state.word140 = state.word13 & ~state.word29;       state.word104 = state.word4 & ~state.word18;
		state.word121 = state.word104 ^ state.word121;      state.word121 = state.word121 & ~state.word58;
		state.word121 = state.word116 ^ state.word121;      state.word146 = state.word121 ^ state.word146;
		// With word27 updated, its value is ORed or XORed into four pending results (word84,
		// word127, word150 and word138). This happens before the block that combines word27 with
		// word2 and word50 overwrites the scratch words.
		state.word27 = state.word146 ^ state.word27;        state.word84 = state.word27 | state.word84;
		state.word84 = state.word115 ^ state.word84;        state.word127 = state.word27 | state.word127;
		state.word127 = state.word103 ^ state.word127;      state.word150 = state.word27 | state.word150;
		state.word150 = state.word92 ^ state.word150;       state.word138 = state.word27 ^ state.word138;
		// word103 = (word2 | word27) & ~word27 reduces to word2 & ~word27. For word2 = 1 and
		// word27 = 0 it is 1, and for word27 = 1 it is 0 whatever word2 is.
		state.word92 = state.word2 | state.word27;          state.word103 = state.word92 & ~state.word27;
		state.word115 = state.word50 & ~state.word103;      state.word115 = state.word2 ^ state.word115;
		state.word146 = state.word50 & ~state.word92;       state.word146 = state.word92 ^ state.word146;
		// The AND of word2 and word27 is kept in word116 and masked by word50 three times, into
		// word86, word154 and word131. These start identical and are then XORed with different
		// words or left as they are.
		state.word121 = state.word50 & ~state.word92;       state.word116 = state.word2 & state.word27;
		state.word86 = state.word50 & state.word116;        state.word86 = state.word2 ^ state.word86;
		state.word154 = state.word50 & state.word116;       state.word131 = state.word50 & state.word116;
		// word76 = word2 & ~word27, and word50 & word76 is computed again into word114, word82,
		// word91, word158 and finally word76 itself. Overwriting word76 last lets the earlier
		// statements still read its unmasked value.
		state.word131 = state.word27 ^ state.word131;       state.word76 = state.word2 & ~state.word27;
		state.word121 = state.word76 ^ state.word121;       state.word114 = state.word50 & state.word76;
		state.word72 = state.word76 ^ state.word50;         state.word82 = state.word50 & state.word76;
		state.word82 = state.word27 ^ state.word82;         state.word91 = state.word50 & state.word76;
		state.word158 = state.word50 & state.word76;        state.word158 = state.word116 ^ state.word158;
		state.word76 = state.word50 & state.word76;         state.word106 = state.word106 & ~state.word27;
		state.word106 = state.word101 ^ state.word106;      state.word101 = state.word50 & state.word27;
		state.word101 = state.word116 ^ state.word101;      state.word159 = state.word27 & ~state.word2;
		state.word114 = state.word159 ^ state.word114;      state.word159 = state.word50 & state.word159;
		state.word133 = state.word27 | state.word133;       state.word133 = state.word136 ^ state.word133;
		state.word136 = state.word50 & state.word27;        state.word136 = state.word2 ^ state.word136;
		state.word156 = state.word156 & ~state.word27;      state.word156 = state.word87 ^ state.word156;
		state.word105 = state.word105 & ~state.word27;      state.word105 = state.word61 ^ state.word105;
		// word61 briefly holds word2 ^ word27 and is then replaced by word2 ^ (word50 & ~that).
		// word87, word159 and word91 must read the plain XOR first, which is why these statements
		// stay in this order.
		state.word61 = state.word2 ^ state.word27;          state.word87 = state.word50 & ~state.word61;
		state.word159 = state.word61 ^ state.word159;       state.word91 = state.word61 ^ state.word91;
		state.word61 = state.word50 & ~state.word61;        state.word61 = state.word2 ^ state.word61;
		state.word145 = state.word145 & ~state.word27;      state.word145 = state.word78 ^ state.word145;
		state.word62 = state.word104 ^ state.word62;        state.word117 = state.word62 ^ state.word117;
		state.word90 = state.word117 ^ state.word90;        state.word90 = state.word30 & ~state.word90;
		state.word90 = state.word12 ^ state.word90;         state.word37 = state.word90 ^ state.word37;
		// word90 and word12 both take word0 & ~word37, and word117 and word62 both take word37 |
		// word0. None of the four is reassigned until word11 is updated further down, where each
		// one is combined with a different word.
		state.word90 = state.word0 & ~state.word37;         state.word12 = state.word0 & ~state.word37;
		state.word117 = state.word37 | state.word0;         state.word62 = state.word37 | state.word0;
		// (word15 | word18) ^ word18 reduces to word15 & ~word18. The result is masked by word16
		// and combined with word151, word85 and word30, then XORed with word143, which was updated
		// at the top of the method, before being folded into word19.
		state.word104 = state.word15 | state.word18;        state.word104 = state.word18 ^ state.word104;
		state.word104 = state.word104 & state.word16;       state.word104 = state.word151 ^ state.word104;
		state.word85 = state.word104 ^ state.word85;        state.word85 = state.word30 & ~state.word85;
		state.word85 = state.word143 ^ state.word85;        state.word19 = state.word85 ^ state.word19;
		// word99 is masked by ~word11 using its own previous value, before word11 changes later in
		// the method. The chain then passes through word134, word75, word52 and word119 and is
		// folded into word34.
		state.word99 = state.word99 & ~state.word11;        state.word99 = state.word134 ^ state.word99;
		state.word75 = state.word99 ^ state.word75;         state.word75 = state.word52 | state.word75;
		state.word75 = state.word119 ^ state.word75;        state.word34 = state.word75 ^ state.word34;
		// Each of the following steps uses word34 as a selector. word34 & wordN keeps wordN's bits
		// where word34 is set, and word34 & ~wordN keeps word34's bits where wordN is clear. The
		// result is XORed with a partner word, and several are then ORed or AND-NOT-ed with word56
		// or word125.
		state.word63 = state.word34 & state.word63;         state.word63 = state.word1 ^ state.word63;
		state.word63 = state.word63 | state.word56;         state.word1 = state.word34 & state.word70;
		state.word1 = state.word60 ^ state.word1;           state.word1 = state.word125 | state.word1;
		state.word135 = state.word34 & state.word135;       state.word135 = state.word89 ^ state.word135;
		state.word73 = state.word34 & ~state.word73;        state.word73 = state.word123 ^ state.word73;
		state.word69 = state.word34 & state.word69;         state.word69 = state.word71 ^ state.word69;
		state.word69 = state.word69 | state.word56;         state.word71 = state.word34 & ~state.word113;
		state.word71 = state.word74 ^ state.word71;         state.word1 = state.word71 ^ state.word1;
		state.word70 = state.word34 & state.word70;         state.word70 = state.word139 ^ state.word70;
		state.word70 = state.word125 | state.word70;        state.word120 = state.word34 & state.word120;
		state.word120 = state.word66 ^ state.word120;       state.word120 = state.word120 & ~state.word56;
		state.word79 = state.word34 & ~state.word79;        state.word79 = state.word64 ^ state.word79;
		// word3 absorbs word63, which combines the word34 selection with word79. The block below
		// forms products of word3 with word29, word13, word0 and word2, again in short-lived
		// scratch words.
		state.word63 = state.word79 ^ state.word63;         state.word3 = state.word63 ^ state.word3;
		state.word63 = state.word29 & state.word3;          state.word152 = state.word63 ^ state.word152;
		state.word152 = state.word0 | state.word152;        state.word79 = state.word29 & ~state.word63;
		state.word79 = state.word13 & ~state.word79;        state.word79 = state.word63 ^ state.word79;
		state.word64 = state.word13 & state.word63;         state.word66 = state.word13 & state.word3;
		state.word139 = state.word66 & ~state.word0;        state.word139 = state.word155 ^ state.word139;
		state.word66 = state.word0 | state.word66;          state.word71 = state.word29 & ~state.word3;
		state.word71 = state.word71 ^ state.word13;         state.word130 = state.word71 ^ state.word130;
		state.word130 = state.word130 & ~state.word2;       state.word74 = state.word3 & ~state.word29;
		state.word123 = state.word13 & state.word74;        state.word123 = state.word63 ^ state.word123;
		state.word123 = state.word0 | state.word123;        state.word123 = state.word79 ^ state.word123;
		state.word149 = state.word74 ^ state.word149;       state.word79 = state.word149 & ~state.word0;
		state.word79 = state.word65 ^ state.word79;         state.word79 = state.word79 & ~state.word2;
		state.word79 = state.word139 ^ state.word79;        state.word149 = state.word0 & ~state.word149;
		state.word149 = state.word65 ^ state.word149;       state.word149 = state.word2 | state.word149;
		state.word139 = state.word74 & ~state.word2;        state.word74 = state.word74 | state.word0;
		// word63 is reset to word3 | word29. word89 is first word63 ^ word13, consumed by word152,
		// and is then replaced by word63 & ~word29, which equals word3 & ~word29. With word3 = 1
		// and word29 = 0 that bit is 1; with word29 = 1 it is 0.
		state.word63 = state.word3 | state.word29;          state.word89 = state.word63 ^ state.word13;
		state.word152 = state.word89 ^ state.word152;       state.word89 = state.word63 & ~state.word29;
		state.word140 = state.word89 ^ state.word140;       state.word60 = state.word140 | state.word0;
		state.word60 = state.word59 ^ state.word60;         state.word60 = state.word60 & ~state.word2;
		state.word140 = state.word140 | state.word0;        state.word140 = state.word71 ^ state.word140;
		state.word149 = state.word140 ^ state.word149;      state.word140 = state.word13 & ~state.word63;
		state.word140 = state.word63 ^ state.word140;       state.word140 = state.word0 & ~state.word140;
		state.word140 = state.word155 ^ state.word140;      state.word139 = state.word140 ^ state.word139;
		// word140 = word3 ^ word29 is XORed into word66, word142 and word64, each still holding a
		// different earlier product, to complete three separate results.
		state.word140 = state.word3 ^ state.word29;         state.word155 = state.word13 & state.word140;
		state.word155 = state.word89 ^ state.word155;       state.word74 = state.word155 ^ state.word74;
		state.word74 = state.word74 & ~state.word2;         state.word74 = state.word123 ^ state.word74;
		state.word66 = state.word140 ^ state.word66;        state.word130 = state.word66 ^ state.word130;
		state.word142 = state.word140 ^ state.word142;      state.word142 = state.word2 | state.word142;
		state.word142 = state.word152 ^ state.word142;      state.word64 = state.word140 ^ state.word64;
		state.word64 = state.word0 & state.word64;          state.word64 = state.word65 ^ state.word64;
		// With the word3 block done, the word34-selected chains resume. word110, word70, word113
		// and word102 are built, and word102 ends in a fold into word21.
		state.word60 = state.word64 ^ state.word60;         state.word110 = state.word34 & state.word110;
		state.word110 = state.word126 ^ state.word110;      state.word70 = state.word110 ^ state.word70;
		state.word113 = state.word34 & ~state.word113;      state.word113 = state.word128 ^ state.word113;
		state.word113 = state.word113 | state.word125;      state.word102 = state.word34 & ~state.word102;
		state.word102 = state.word109 ^ state.word102;      state.word102 = state.word102 & ~state.word56;
		state.word102 = state.word73 ^ state.word102;       state.word21 = state.word102 ^ state.word21;
		// word21 selects from word106, word84, word127 and word156, which were set in the word55
		// and word27 blocks. Each result is folded into a different word: word26, word30, word47
		// and word51.
		state.word106 = state.word21 & ~state.word106;      state.word106 = state.word105 ^ state.word106;
		state.word26 = state.word106 ^ state.word26;        state.word84 = state.word84 & state.word21;
		state.word84 = state.word145 ^ state.word84;        state.word30 = state.word84 ^ state.word30;
		state.word127 = state.word21 & ~state.word127;      state.word127 = state.word133 ^ state.word127;
		state.word47 = state.word127 ^ state.word47;        state.word156 = state.word21 & ~state.word156;
		state.word156 = state.word150 ^ state.word156;      state.word51 = state.word156 ^ state.word51;
		// word113 combines its word34-selected value with word112. word112 is then rebuilt as
		// (word54 & word113) ^ word70 and folded into word57, while word113 is kept for the OR
		// with word54 further down.
		state.word112 = state.word34 & ~state.word112;      state.word112 = state.word137 ^ state.word112;
		state.word113 = state.word112 ^ state.word113;      state.word112 = state.word54 & state.word113;
		state.word112 = state.word70 ^ state.word112;       state.word57 = state.word112 ^ state.word57;
		// Most statements below pair word57 with a result from the word2, word27 and word50 block,
		// mask it with word35, and sometimes OR in word43. Order matters because words such as
		// word92, word146 and word130 are each rewritten several times.
		state.word112 = state.word158 & ~state.word57;      state.word112 = state.word61 ^ state.word112;
		state.word112 = state.word35 & ~state.word112;      state.word61 = state.word115 & ~state.word57;
		state.word61 = state.word131 ^ state.word61;        state.word92 = state.word92 & ~state.word57;
		state.word92 = state.word86 ^ state.word92;         state.word92 = state.word35 & ~state.word92;
		state.word82 = state.word82 & ~state.word57;        state.word82 = state.word115 ^ state.word82;
		state.word86 = state.word57 & ~state.word114;       state.word86 = state.word116 ^ state.word86;
		state.word146 = state.word146 & ~state.word57;      state.word146 = state.word27 ^ state.word146;
		state.word92 = state.word146 ^ state.word92;        state.word92 = state.word43 | state.word92;
		state.word146 = state.word115 & ~state.word57;      state.word146 = state.word158 ^ state.word146;
		state.word146 = state.word35 & state.word146;       state.word136 = state.word57 | state.word136;
		state.word136 = state.word72 ^ state.word136;       state.word146 = state.word136 ^ state.word146;
		state.word92 = state.word146 ^ state.word92;        state.word7 = state.word92 ^ state.word7;
		state.word60 = state.word60 & ~state.word57;        state.word60 = state.word149 ^ state.word60;
		// word28 is updated and combined with word51 into several products. word92 = word28 &
		// ~word51, word131 is their XOR, and word136 and word137 both equal word51 & ~word28; for
		// word51 = 1 and word28 = 0 each of these last two is 1. Many of these are read again when
		// word36 is processed much later.
		state.word28 = state.word60 ^ state.word28;         state.word60 = state.word28 | state.word51;
		state.word92 = state.word60 & ~state.word51;        state.word146 = state.word51 & state.word28;
		state.word136 = state.word51 & ~state.word146;      state.word72 = state.word28 & ~state.word51;
		state.word131 = state.word28 ^ state.word51;        state.word137 = state.word51 & ~state.word28;
		state.word91 = state.word91 & ~state.word57;        state.word91 = state.word103 ^ state.word91;
		state.word103 = state.word57 | state.word159;       state.word103 = state.word121 ^ state.word103;
		state.word103 = state.word35 & ~state.word103;      state.word103 = state.word82 ^ state.word103;
		state.word79 = state.word57 | state.word79;         state.word79 = state.word130 ^ state.word79;
		// word79 is XORed with word125 in place instead of being folded into a result word. The
		// same pattern appears later for word116 with word54 and for word130 with word81.
		state.word79 = state.word79 ^ state.word125;        state.word130 = state.word57 & ~state.word2;
		state.word130 = state.word158 ^ state.word130;      state.word130 = state.word35 & state.word130;
		state.word130 = state.word86 ^ state.word130;       state.word130 = state.word43 | state.word130;
		state.word130 = state.word103 ^ state.word130;      state.word4 = state.word130 ^ state.word4;
		state.word154 = state.word154 & ~state.word57;      state.word154 = state.word76 ^ state.word154;
		state.word154 = state.word35 & ~state.word154;      state.word154 = state.word61 ^ state.word154;
		state.word101 = state.word57 | state.word101;       state.word101 = state.word114 ^ state.word101;
		state.word112 = state.word101 ^ state.word112;      state.word74 = state.word57 & ~state.word74;
		state.word74 = state.word149 ^ state.word74;        state.word24 = state.word74 ^ state.word24;
		state.word74 = state.word2 & ~state.word57;         state.word74 = state.word138 ^ state.word74;
		state.word74 = state.word35 & ~state.word74;        state.word139 = state.word139 & ~state.word57;
		state.word139 = state.word142 ^ state.word139;      state.word38 = state.word139 ^ state.word38;
		// Seven words get one of two products of word30 and word38. word139, word142, word149,
		// word114 and word61 receive word30 & word38, while word138 and word101 receive word30 &
		// ~word38. word101 is then turned into word30 | word38 by XORing word38 back in.
		state.word139 = state.word30 & state.word38;        state.word142 = state.word30 & state.word38;
		state.word138 = state.word30 & ~state.word38;       state.word149 = state.word30 & state.word38;
		state.word101 = state.word30 & ~state.word38;       state.word101 = state.word38 ^ state.word101;
		state.word114 = state.word30 & state.word38;        state.word61 = state.word30 & state.word38;
		state.word115 = state.word57 | state.word115;       state.word115 = state.word87 ^ state.word115;
		state.word74 = state.word115 ^ state.word74;        state.word74 = state.word74 & ~state.word43;
		state.word74 = state.word154 ^ state.word74;        state.word56 = state.word74 ^ state.word56;
		// word74 = word56 ^ word28 is kept and later cleared where word14 is set, once word14 has
		// been updated.
		state.word74 = state.word56 ^ state.word28;         state.word116 = state.word57 | state.word116;
		state.word116 = state.word159 ^ state.word116;      state.word116 = state.word35 & ~state.word116;
		state.word116 = state.word91 ^ state.word116;       state.word116 = state.word43 | state.word116;
		state.word116 = state.word112 ^ state.word116;      state.word116 = state.word116 ^ state.word54;
		state.word113 = state.word113 | state.word54;       state.word113 = state.word70 ^ state.word113;
		// word48 is updated and then crossed with word25, word33 and word41. The products are
		// gated by word6 and by either ~word55 or OR word55, and four results are folded into
		// word8, word10, word14 and word15.
		state.word48 = state.word113 ^ state.word48;        state.word113 = state.word25 | state.word48;
		state.word113 = state.word33 & ~state.word113;      state.word113 = state.word48 ^ state.word113;
		// word70 = word48 & ~word25, and word112 = word48 & ~word70 equals word48 & word25. A bit
		// with word48 = 1 and word25 = 1 gives word70 = 0, so word112 = 1.
		state.word70 = state.word48 & ~state.word25;        state.word112 = state.word48 & ~state.word70;
		state.word91 = state.word41 | state.word112;        state.word159 = state.word33 & state.word70;
		state.word159 = state.word70 ^ state.word159;       state.word147 = state.word70 ^ state.word147;
		state.word147 = state.word147 & ~state.word41;      state.word147 = state.word118 ^ state.word147;
		state.word147 = state.word6 & state.word147;        state.word154 = state.word33 & state.word70;
		state.word124 = state.word70 ^ state.word124;       state.word147 = state.word124 ^ state.word147;
		state.word147 = state.word147 & ~state.word55;      state.word124 = state.word33 & ~state.word48;
		state.word97 = state.word48 ^ state.word97;         state.word97 = state.word97 & ~state.word41;
		state.word97 = state.word48 ^ state.word97;         state.word97 = state.word6 & state.word97;
		state.word97 = state.word113 ^ state.word97;        state.word97 = state.word55 | state.word97;
		state.word113 = state.word48 & ~state.word41;       state.word113 = state.word159 ^ state.word113;
		state.word113 = state.word6 & state.word113;        state.word113 = state.word107 ^ state.word113;
		state.word113 = state.word55 | state.word113;       state.word107 = state.word25 & ~state.word48;
		state.word115 = state.word33 & ~state.word107;      state.word115 = state.word48 ^ state.word115;
		state.word115 = state.word41 | state.word115;       state.word115 = state.word154 ^ state.word115;
		state.word115 = state.word6 & state.word115;        state.word154 = state.word33 & ~state.word107;
		state.word154 = state.word154 & ~state.word41;      state.word87 = state.word107 & ~state.word41;
		state.word107 = state.word33 & state.word107;       state.word107 = state.word25 ^ state.word107;
		state.word107 = state.word107 & state.word41;       state.word107 = state.word6 & ~state.word107;
		state.word76 = state.word25 & state.word48;         state.word130 = state.word33 & state.word76;
		state.word130 = state.word48 ^ state.word130;       state.word130 = state.word130 & ~state.word41;
		state.word130 = state.word159 ^ state.word130;      state.word130 = state.word6 & ~state.word130;
		state.word76 = state.word76 ^ state.word33;         state.word76 = state.word76 & state.word41;
		state.word76 = state.word118 ^ state.word76;        state.word76 = state.word6 & state.word76;
		state.word118 = state.word25 ^ state.word48;        state.word159 = state.word33 & ~state.word118;
		state.word159 = state.word112 ^ state.word159;      state.word91 = state.word159 ^ state.word91;
		// word76 reads word91 before word91 is replaced by word118 ^ word33, so the two statements
		// on this line must stay in this order. word118 itself is word25 ^ word48 and is reused
		// for several later results.
		state.word76 = state.word91 ^ state.word76;         state.word91 = state.word118 ^ state.word33;
		state.word159 = state.word91 ^ state.word41;        state.word107 = state.word159 ^ state.word107;
		state.word97 = state.word107 ^ state.word97;        state.word8 = state.word97 ^ state.word8;
		state.word101 = state.word101 & ~state.word8;       state.word97 = state.word8 & state.word30;
		state.word124 = state.word118 ^ state.word124;      state.word154 = state.word124 ^ state.word154;
		state.word130 = state.word154 ^ state.word130;      state.word113 = state.word130 ^ state.word113;
		// With word10 updated, the block computes its products with word47. These are the XOR, the
		// OR, word10 & ~word47 (twice, in word154 and word124), the AND, and word47 & ~word10 via
		// word47 & ~(word47 & word10); for word10 = 0 and word47 = 1 that last one is 1. They feed
		// the word40 block further down.
		state.word10 = state.word113 ^ state.word10;        state.word113 = state.word10 ^ state.word47;
		state.word130 = state.word10 | state.word47;        state.word154 = state.word130 & ~state.word47;
		state.word124 = state.word10 & ~state.word47;       state.word107 = state.word47 & state.word10;
		state.word159 = state.word47 & ~state.word107;      state.word112 = state.word33 & state.word118;
		state.word112 = state.word70 ^ state.word112;       state.word87 = state.word112 ^ state.word87;
		state.word112 = state.word6 & state.word87;         state.word112 = state.word87 ^ state.word112;
		state.word112 = state.word55 | state.word112;       state.word112 = state.word76 ^ state.word112;
		state.word14 = state.word112 ^ state.word14;        state.word74 = state.word74 & ~state.word14;
		state.word112 = state.word33 & ~state.word118;      state.word112 = state.word118 ^ state.word112;
		state.word112 = state.word41 | state.word112;       state.word112 = state.word91 ^ state.word112;
		state.word115 = state.word112 ^ state.word115;      state.word147 = state.word115 ^ state.word147;
		state.word15 = state.word147 ^ state.word15;        state.word122 = state.word34 & ~state.word122;
		state.word122 = state.word77 ^ state.word122;       state.word120 = state.word122 ^ state.word120;
		// word144 reads the old word148 before the next line replaces it with word23 & word20. The
		// block then builds products of word20, word23 and word39 and masks them with word53 and
		// word19.
		state.word20 = state.word120 ^ state.word20;        state.word144 = state.word20 | state.word144;
		state.word144 = state.word148 ^ state.word144;      state.word144 = state.word19 & ~state.word144;
		state.word148 = state.word23 & state.word20;        state.word120 = state.word20 & ~state.word148;
		state.word122 = state.word39 | state.word120;       state.word122 = state.word148 ^ state.word122;
		state.word77 = state.word53 | state.word122;        state.word147 = state.word53 | state.word120;
		// word68 and word94, left at the top as word39 | word23 and word23 & ~word39, are finally
		// combined here with values derived from word20.
		state.word68 = state.word120 ^ state.word68;        state.word120 = state.word120 ^ state.word39;
		state.word115 = state.word39 | state.word148;       state.word115 = state.word20 ^ state.word115;
		state.word94 = state.word148 ^ state.word94;        state.word94 = state.word53 | state.word94;
		state.word94 = state.word115 ^ state.word94;        state.word115 = state.word39 | state.word148;
		state.word115 = state.word148 ^ state.word115;      state.word115 = state.word53 | state.word115;
		state.word112 = state.word39 | state.word148;       state.word91 = state.word96 & state.word20;
		state.word91 = state.word153 ^ state.word91;        state.word91 = state.word19 & ~state.word91;
		state.word118 = state.word20 & ~state.word39;       state.word76 = state.word53 | state.word118;
		state.word76 = state.word120 ^ state.word76;        state.word96 = state.word96 & ~state.word20;
		state.word96 = state.word132 ^ state.word96;        state.word144 = state.word96 ^ state.word144;
		state.word153 = state.word20 | state.word153;       state.word153 = state.word111 ^ state.word153;
		state.word111 = state.word23 & ~state.word20;       state.word98 = state.word20 | state.word98;
		state.word98 = state.word141 ^ state.word98;        state.word91 = state.word98 ^ state.word91;
		state.word129 = state.word129 & state.word20;       state.word129 = state.word132 ^ state.word129;
		state.word132 = state.word23 ^ state.word20;        state.word112 = state.word132 ^ state.word112;
		state.word112 = state.word112 & ~state.word53;      state.word98 = state.word132 & ~state.word39;
		state.word96 = state.word39 | state.word132;        state.word96 = state.word111 ^ state.word96;
		state.word67 = state.word96 ^ state.word67;         state.word96 = state.word132 & ~state.word39;
		state.word96 = state.word23 ^ state.word96;         state.word93 = state.word93 & ~state.word20;
		state.word93 = state.word141 ^ state.word93;        state.word93 = state.word19 & state.word93;
		state.word93 = state.word153 ^ state.word93;        state.word153 = state.word53 & ~state.word93;
		state.word153 = state.word144 ^ state.word153;      state.word58 = state.word153 ^ state.word58;
		state.word93 = state.word93 & ~state.word53;        state.word93 = state.word144 ^ state.word93;
		// word93, word144 and word153 all get word49 | word26. word153 is then reduced to word49 &
		// ~word26 by XORing word26 back out: with word49 = 0 and word26 = 1 the OR is 1 and the
		// XOR gives 0.
		state.word49 = state.word93 ^ state.word49;         state.word93 = state.word49 | state.word26;
		state.word144 = state.word49 | state.word26;        state.word153 = state.word49 | state.word26;
		state.word153 = state.word26 ^ state.word153;       state.word141 = state.word26 ^ state.word49;
		state.word95 = state.word95 & ~state.word20;        state.word95 = state.word157 ^ state.word95;
		state.word95 = state.word19 & state.word95;         state.word95 = state.word129 ^ state.word95;
		state.word129 = state.word53 | state.word95;        state.word129 = state.word91 ^ state.word129;
		// word32 is updated and crossed with word8 and word7. word129 = word8 & ~word32, and
		// word157 = word8 & ~word129 equals word8 & word32; word120, word87, word86, word158 and
		// their word7-gated variants follow.
		state.word32 = state.word129 ^ state.word32;        state.word129 = state.word8 & ~state.word32;
		state.word157 = state.word8 & ~state.word129;       state.word111 = state.word32 & state.word8;
		state.word120 = state.word32 & ~state.word8;        state.word87 = state.word8 | state.word120;
		state.word70 = state.word120 & state.word7;         state.word103 = state.word120 & state.word7;
		state.word86 = state.word32 ^ state.word8;          state.word158 = state.word32 | state.word8;
		state.word82 = state.word7 & ~state.word158;        state.word121 = state.word7 & ~state.word158;
		state.word156 = state.word158 & state.word7;        state.word95 = state.word95 & state.word53;
		state.word95 = state.word91 ^ state.word95;         state.word45 = state.word95 ^ state.word45;
		// word95 is assigned several times in this stretch from word20, word23 and word39. Each
		// version is consumed by word115, word91, word150 or word77 before the next assignment.
		state.word95 = state.word20 & ~state.word39;        state.word95 = state.word132 ^ state.word95;
		state.word115 = state.word95 ^ state.word115;       state.word95 = state.word20 & ~state.word23;
		state.word91 = state.word95 & ~state.word39;        state.word91 = state.word148 ^ state.word91;
		state.word150 = state.word95 & ~state.word39;       state.word150 = state.word95 ^ state.word150;
		state.word112 = state.word150 ^ state.word112;      state.word95 = state.word95 & ~state.word39;
		state.word95 = state.word132 ^ state.word95;        state.word77 = state.word95 ^ state.word77;
		state.word95 = state.word20 & ~state.word39;        state.word95 = state.word148 ^ state.word95;
		// word148 changes here from word23 & word20 to word20 | word23. The statement before this
		// one used the old value, and the ones after it use the new value.
		state.word95 = state.word95 & ~state.word53;        state.word148 = state.word20 | state.word23;
		state.word95 = state.word148 ^ state.word95;        state.word132 = state.word148 & ~state.word39;
		state.word132 = state.word148 ^ state.word132;      state.word132 = state.word53 & state.word132;
		state.word132 = state.word118 ^ state.word132;      state.word118 = state.word39 | state.word148;
		state.word118 = state.word148 ^ state.word118;      state.word150 = state.word53 | state.word118;
		state.word150 = state.word122 ^ state.word150;      state.word147 = state.word118 ^ state.word147;
		state.word122 = state.word118 & state.word53;       state.word127 = state.word148 & ~state.word20;
		state.word80 = state.word127 ^ state.word80;        state.word122 = state.word127 ^ state.word122;
		state.word127 = state.word53 | state.word127;       state.word127 = state.word118 ^ state.word127;
		state.word98 = state.word148 ^ state.word98;        state.word98 = state.word53 | state.word98;
		// word88 is selected by word34, XORed with word83, joins word69 and is folded into word11.
		// The block after it forms many products of word11 with word37, word0, word29 and word22,
		// again reusing scratch words several times.
		state.word98 = state.word68 ^ state.word98;         state.word88 = state.word34 & ~state.word88;
		state.word88 = state.word83 ^ state.word88;         state.word69 = state.word88 ^ state.word69;
		state.word11 = state.word69 ^ state.word11;         state.word69 = state.word23 & ~state.word11;
		state.word69 = state.word11 ^ state.word69;         state.word88 = state.word11 & ~state.word37;
		state.word83 = state.word11 ^ state.word37;         state.word68 = state.word11 & ~state.word0;
		state.word148 = state.word68 & ~state.word37;       state.word117 = state.word68 ^ state.word117;
		state.word117 = state.word29 & ~state.word117;      state.word68 = state.word11 & ~state.word22;
		state.word118 = state.word37 | state.word11;        state.word133 = state.word0 & state.word11;
		state.word84 = state.word133 & ~state.word37;       state.word148 = state.word133 ^ state.word148;
		state.word148 = state.word29 | state.word148;       state.word118 = state.word133 ^ state.word118;
		state.word118 = state.word118 ^ state.word29;       state.word145 = state.word11 & ~state.word133;
		state.word106 = state.word37 | state.word145;       state.word105 = state.word106 & ~state.word29;
		state.word106 = state.word106 | state.word29;       state.word88 = state.word145 ^ state.word88;
		state.word102 = state.word133 & ~state.word29;      state.word73 = state.word11 & ~state.word29;
		state.word109 = state.word0 & ~state.word11;        state.word110 = state.word109 & ~state.word37;
		state.word126 = state.word109 & ~state.word37;      state.word126 = state.word11 ^ state.word126;
		state.word126 = state.word29 & state.word126;       state.word126 = state.word145 ^ state.word126;
		state.word90 = state.word109 ^ state.word90;        state.word90 = state.word90 & ~state.word29;
		// word109 grows step by step, from word0 & ~word11 to word0 | word11, then to word37 |
		// word109, and finally to an OR with word29. Each stage is consumed by word110, word117,
		// word102 or word12 before the next one.
		state.word109 = state.word0 | state.word11;         state.word110 = state.word109 ^ state.word110;
		state.word73 = state.word110 ^ state.word73;        state.word110 = state.word37 | state.word109;
		state.word110 = state.word133 ^ state.word110;      state.word110 = state.word110 | state.word29;
		state.word110 = state.word109 ^ state.word110;      state.word109 = state.word37 | state.word109;
		state.word117 = state.word109 ^ state.word117;      state.word102 = state.word109 ^ state.word102;
		state.word109 = state.word109 | state.word29;       state.word133 = state.word11 & ~state.word37;
		state.word64 = state.word133 & ~state.word29;       state.word64 = state.word83 ^ state.word64;
		state.word83 = state.word0 ^ state.word11;          state.word65 = state.word37 | state.word83;
		state.word65 = state.word65 | state.word29;         state.word140 = state.word37 | state.word83;
		state.word140 = state.word11 ^ state.word140;       state.word65 = state.word140 ^ state.word65;
		state.word12 = state.word83 ^ state.word12;         state.word109 = state.word12 ^ state.word109;
		state.word12 = state.word83 & ~state.word37;        state.word12 = state.word29 & state.word12;
		state.word12 = state.word133 ^ state.word12;        state.word62 = state.word83 ^ state.word62;
		state.word90 = state.word62 ^ state.word90;         state.word84 = state.word83 ^ state.word84;
		state.word148 = state.word84 ^ state.word148;       state.word83 = state.word83 ^ state.word37;
		// word108 is masked by ~word34 using its own old value and then XORed with word128.
		// word125 is replaced by word108 & ~word125, also using its old value, which the word34
		// chains had ORed in, and the chain ends in a fold into word31.
		state.word105 = state.word83 ^ state.word105;       state.word108 = state.word108 & ~state.word34;
		state.word108 = state.word128 ^ state.word108;      state.word125 = state.word108 & ~state.word125;
		state.word125 = state.word135 ^ state.word125;      state.word135 = state.word54 & state.word125;
		state.word135 = state.word1 ^ state.word135;        state.word31 = state.word135 ^ state.word31;
		state.word98 = state.word31 | state.word98;         state.word98 = state.word80 ^ state.word98;
		state.word127 = state.word127 & ~state.word31;      state.word127 = state.word122 ^ state.word127;
		// With word31 known, products of word31, word11, word23 and word22 are built. word135 =
		// word31 | word11 and word128 = word135 & ~word11, which is word31 & ~word11, seed them.
		state.word127 = state.word46 & ~state.word127;      state.word122 = state.word23 & state.word31;
		state.word80 = state.word122 & ~state.word22;       state.word135 = state.word31 | state.word11;
		state.word108 = state.word135 | state.word22;       state.word128 = state.word135 & ~state.word11;
		// word83, word84 and word128 all get word23 & ~word128. Only word128 is changed on the
		// following line, so the other two keep the plain product for now.
		state.word83 = state.word23 & ~state.word128;       state.word84 = state.word23 & ~state.word128;
		state.word128 = state.word23 & ~state.word128;      state.word128 = state.word11 ^ state.word128;
		state.word128 = state.word128 & ~state.word22;      state.word62 = state.word23 & ~state.word135;
		state.word62 = state.word22 | state.word62;         state.word133 = state.word11 & state.word31;
		state.word84 = state.word133 ^ state.word84;        state.word140 = state.word84 & ~state.word22;
		state.word152 = state.word11 & ~state.word133;      state.word66 = state.word23 & state.word133;
		state.word66 = state.word133 ^ state.word66;        state.word108 = state.word66 ^ state.word108;
		state.word147 = state.word147 & ~state.word31;      state.word147 = state.word76 ^ state.word147;
		state.word147 = state.word46 & ~state.word147;      state.word147 = state.word98 ^ state.word147;
		state.word44 = state.word147 ^ state.word44;        state.word147 = state.word44 & state.word60;
		state.word96 = state.word96 & ~state.word31;        state.word96 = state.word132 ^ state.word96;
		state.word96 = state.word46 & ~state.word96;        state.word132 = state.word31 & ~state.word11;
		state.word98 = state.word23 & state.word132;        state.word98 = state.word133 ^ state.word98;
		// Results in this stretch are gated by word81 and then by word100, either with & ~word100
		// or with | word100, before they are combined and folded into word44, word9 and word36.
		state.word80 = state.word98 ^ state.word80;         state.word80 = state.word81 & state.word80;
		state.word80 = state.word108 ^ state.word80;        state.word80 = state.word80 & ~state.word100;
		state.word98 = state.word81 & state.word98;         state.word108 = state.word23 & state.word132;
		state.word108 = state.word135 ^ state.word108;      state.word108 = state.word108 | state.word22;
		state.word108 = state.word69 ^ state.word108;       state.word108 = state.word81 & ~state.word108;
		state.word91 = state.word31 | state.word91;         state.word91 = state.word115 ^ state.word91;
		state.word96 = state.word91 ^ state.word96;         state.word9 = state.word96 ^ state.word9;
		// word91 and word96 both get word26 & ~(word10 ^ word9). word115 gets word10 ^ (word9 &
		// ~word10), which equals word10 | word9.
		state.word96 = state.word10 ^ state.word9;          state.word91 = state.word26 & ~state.word96;
		state.word96 = state.word26 & ~state.word96;        state.word115 = state.word9 & ~state.word10;
		state.word115 = state.word10 ^ state.word115;       state.word69 = state.word23 & ~state.word31;
		state.word69 = state.word133 ^ state.word69;        state.word140 = state.word69 ^ state.word140;
		state.word140 = state.word81 & ~state.word140;      state.word69 = state.word23 & ~state.word31;
		state.word69 = state.word11 ^ state.word69;         state.word69 = state.word69 & ~state.word22;
		state.word69 = state.word84 ^ state.word69;         state.word69 = state.word81 & state.word69;
		state.word84 = state.word11 & ~state.word31;        state.word133 = state.word23 & state.word84;
		state.word133 = state.word31 ^ state.word133;       state.word133 = state.word133 | state.word22;
		state.word135 = state.word84 ^ state.word23;        state.word76 = state.word22 & state.word135;
		state.word76 = state.word122 ^ state.word76;        state.word76 = state.word81 & state.word76;
		state.word122 = state.word135 & ~state.word22;      state.word68 = state.word135 ^ state.word68;
		state.word69 = state.word68 ^ state.word69;         state.word69 = state.word69 & ~state.word100;
		state.word84 = state.word23 & state.word84;         state.word133 = state.word84 ^ state.word133;
		state.word133 = state.word81 & state.word133;       state.word84 = state.word31 ^ state.word11;
		state.word68 = state.word23 & ~state.word84;        state.word68 = state.word132 ^ state.word68;
		state.word68 = state.word22 & state.word68;         state.word68 = state.word66 ^ state.word68;
		state.word68 = state.word81 & ~state.word68;        state.word122 = state.word84 ^ state.word122;
		state.word76 = state.word122 ^ state.word76;        state.word76 = state.word76 | state.word100;
		state.word122 = state.word84 ^ state.word22;        state.word140 = state.word122 ^ state.word140;
		// word36 is updated from word69. It is then combined with word28, word44, word56, word58,
		// word60, word14 and the word28 and word51 products stored earlier to yield word147,
		// word140, word59, word60, word75, word92, word132, word137 and related values.
		state.word69 = state.word140 ^ state.word69;        state.word36 = state.word69 ^ state.word36;
		state.word69 = state.word36 | state.word28;         state.word69 = state.word69 & ~state.word44;
		state.word140 = state.word28 & ~state.word36;       state.word147 = state.word140 ^ state.word147;
		state.word147 = state.word58 & ~state.word147;      state.word140 = state.word36 | state.word28;
		state.word140 = state.word60 ^ state.word140;       state.word122 = state.word140 & state.word44;
		state.word140 = state.word140 & state.word44;       state.word66 = state.word36 | state.word28;
		state.word66 = state.word146 ^ state.word66;        state.word132 = state.word44 & ~state.word66;
		state.word131 = state.word36 | state.word131;       state.word131 = state.word28 ^ state.word131;
		// word123 = word56 ^ (word56 & ~word36) reduces to word56 & word36. With both bits 1 the
		// AND-NOT is 0 and the XOR gives 1.
		state.word123 = state.word56 & ~state.word36;       state.word123 = state.word56 ^ state.word123;
		state.word155 = state.word123 & ~state.word28;      state.word89 = state.word123 & ~state.word14;
		state.word63 = state.word60 & ~state.word36;        state.word63 = state.word92 ^ state.word63;
		state.word140 = state.word63 ^ state.word140;       state.word140 = state.word58 & ~state.word140;
		// word63 = word56 ^ (word36 | word56) leaves word36 & ~word56. word71 and word63 then hold
		// the same AND of that with word28.
		state.word63 = state.word36 | state.word56;         state.word63 = state.word56 ^ state.word63;
		state.word71 = state.word63 & state.word28;         state.word63 = state.word63 & state.word28;
		state.word59 = state.word36 | state.word136;        state.word75 = state.word44 | state.word59;
		state.word75 = state.word66 ^ state.word75;         state.word147 = state.word75 ^ state.word147;
		state.word122 = state.word59 ^ state.word122;       state.word122 = state.word58 & ~state.word122;
		state.word136 = state.word36 | state.word136;       state.word136 = state.word60 ^ state.word136;
		state.word132 = state.word136 ^ state.word132;      state.word59 = state.word28 & ~state.word36;
		state.word59 = state.word137 ^ state.word59;        state.word59 = state.word59 & ~state.word44;
		state.word59 = state.word136 ^ state.word59;        state.word59 = state.word58 & state.word59;
		state.word75 = state.word72 & ~state.word36;        state.word75 = state.word51 ^ state.word75;
		state.word69 = state.word75 ^ state.word69;         state.word140 = state.word69 ^ state.word140;
		state.word69 = state.word72 & ~state.word36;        state.word66 = state.word36 | state.word56;
		state.word66 = state.word28 & ~state.word66;        state.word66 = state.word14 | state.word66;
		state.word119 = state.word36 | state.word60;        state.word52 = state.word36 | state.word92;
		state.word52 = state.word146 ^ state.word52;        state.word52 = state.word44 & ~state.word52;
		state.word52 = state.word119 ^ state.word52;        state.word59 = state.word52 ^ state.word59;
		// word60 is XORed with word36 in place and then masked by word44, so every earlier read of
		// the previous word60 in this block has to come before this line.
		state.word60 = state.word60 ^ state.word36;         state.word60 = state.word60 & state.word44;
		state.word52 = state.word36 | state.word92;         state.word52 = state.word92 ^ state.word52;
		state.word60 = state.word52 ^ state.word60;         state.word60 = state.word58 & state.word60;
		state.word119 = state.word52 & ~state.word44;       state.word119 = state.word136 ^ state.word119;
		state.word122 = state.word119 ^ state.word122;      state.word72 = state.word72 & ~state.word36;
		state.word72 = state.word146 ^ state.word72;        state.word146 = state.word44 & ~state.word72;
		state.word146 = state.word131 ^ state.word146;      state.word131 = state.word36 | state.word51;
		state.word131 = state.word44 & ~state.word131;      state.word131 = state.word75 ^ state.word131;
		state.word60 = state.word131 ^ state.word60;        state.word131 = state.word36 | state.word56;
		state.word75 = state.word44 & ~state.word36;        state.word75 = state.word69 ^ state.word75;
		state.word75 = state.word58 & ~state.word75;        state.word75 = state.word146 ^ state.word75;
		state.word146 = state.word56 ^ state.word36;        state.word155 = state.word146 ^ state.word155;
		state.word155 = state.word14 | state.word155;       state.word92 = state.word92 ^ state.word36;
		state.word92 = state.word92 & state.word44;         state.word92 = state.word52 ^ state.word92;
		state.word92 = state.word58 & ~state.word92;        state.word92 = state.word132 ^ state.word92;
		state.word132 = state.word137 ^ state.word36;       state.word132 = state.word44 & ~state.word132;
		state.word132 = state.word72 ^ state.word132;       state.word132 = state.word58 & state.word132;
		state.word137 = state.word137 & ~state.word36;      state.word137 = state.word28 ^ state.word137;
		state.word137 = state.word44 & ~state.word137;      state.word132 = state.word137 ^ state.word132;
		state.word137 = state.word56 & ~state.word36;       state.word137 = state.word28 | state.word137;
		state.word137 = state.word146 ^ state.word137;      state.word137 = state.word14 | state.word137;
		// word83, word62, word108, word133 and word76 are combined through several XOR steps, and
		// the result is folded into word40.
		state.word83 = state.word84 ^ state.word83;         state.word62 = state.word83 ^ state.word62;
		state.word108 = state.word62 ^ state.word108;       state.word62 = state.word22 & state.word84;
		state.word62 = state.word135 ^ state.word62;        state.word133 = state.word62 ^ state.word133;
		state.word76 = state.word133 ^ state.word76;        state.word40 = state.word76 ^ state.word40;
		// word76 and word133 both start as word130 & ~word40. word133 is XORed with word154 right
		// away, while word76 keeps the plain product until it is used to build word134.
		state.word76 = state.word130 & ~state.word40;       state.word133 = state.word130 & ~state.word40;
		state.word133 = state.word154 ^ state.word133;      state.word62 = state.word116 & state.word133;
		state.word135 = state.word107 & ~state.word40;      state.word135 = state.word116 & state.word135;
		state.word83 = state.word124 & ~state.word40;       state.word83 = state.word159 ^ state.word83;
		// The word40 block mixes products of word40 with word10, word47, word107, word113,
		// word124, word130 and word154. It gates them by word116, word32 and word24, and ends in
		// folds into word43, word6 and word17.
		state.word83 = state.word32 & ~state.word83;        state.word72 = state.word40 | state.word10;
		state.word72 = state.word47 ^ state.word72;         state.word72 = state.word116 & state.word72;
		state.word52 = state.word10 & ~state.word40;        state.word52 = state.word47 ^ state.word52;
		state.word69 = state.word10 & ~state.word40;        state.word69 = state.word130 ^ state.word69;
		state.word69 = state.word116 & state.word69;        state.word119 = state.word10 & ~state.word40;
		state.word119 = state.word154 ^ state.word119;      state.word69 = state.word119 ^ state.word69;
		state.word69 = state.word32 & ~state.word69;        state.word119 = state.word40 | state.word107;
		state.word136 = state.word116 & ~state.word119;     state.word99 = state.word124 ^ state.word40;
		state.word135 = state.word99 ^ state.word135;       state.word99 = state.word130 & ~state.word40;
		state.word99 = state.word10 ^ state.word99;         state.word99 = state.word99 | state.word116;
		state.word99 = state.word52 ^ state.word99;         state.word134 = state.word113 ^ state.word40;
		state.word134 = state.word116 & state.word134;      state.word134 = state.word76 ^ state.word134;
		state.word134 = state.word32 & ~state.word134;      state.word134 = state.word99 ^ state.word134;
		state.word99 = state.word40 | state.word113;        state.word99 = state.word116 & state.word99;
		state.word99 = state.word133 ^ state.word99;        state.word83 = state.word99 ^ state.word83;
		// word99 is assigned several times in this block. Each version is consumed by word134,
		// word83 or word154 before the next assignment overwrites it.
		state.word99 = state.word10 & ~state.word40;        state.word99 = state.word113 ^ state.word99;
		state.word99 = state.word116 & ~state.word99;       state.word124 = state.word124 & ~state.word40;
		state.word124 = state.word130 ^ state.word124;      state.word130 = state.word40 | state.word10;
		state.word130 = state.word107 ^ state.word130;      state.word130 = state.word130 | state.word116;
		state.word130 = state.word119 ^ state.word130;      state.word130 = state.word32 & state.word130;
		state.word130 = state.word135 ^ state.word130;      state.word130 = state.word24 & ~state.word130;
		state.word154 = state.word40 | state.word154;       state.word154 = state.word107 ^ state.word154;
		state.word62 = state.word154 ^ state.word62;        state.word154 = state.word159 ^ state.word40;
		state.word135 = state.word116 & state.word154;      state.word135 = state.word52 ^ state.word135;
		state.word52 = state.word154 ^ state.word116;       state.word69 = state.word52 ^ state.word69;
		state.word130 = state.word69 ^ state.word130;       state.word130 = state.word130 ^ state.word81;
		state.word154 = state.word116 & ~state.word154;     state.word154 = state.word124 ^ state.word154;
		state.word154 = state.word32 & state.word154;       state.word154 = state.word159 ^ state.word154;
		// word159 = word10 ^ (word10 & ~word40) leaves word10 & word40. For word10 = 1 and word40
		// = 0 the AND-NOT is 1 and the XOR gives 0.
		state.word154 = state.word24 & ~state.word154;      state.word159 = state.word10 & ~state.word40;
		state.word159 = state.word10 ^ state.word159;       state.word99 = state.word159 ^ state.word99;
		state.word99 = state.word32 & ~state.word99;        state.word99 = state.word62 ^ state.word99;
		state.word154 = state.word99 ^ state.word154;       state.word43 = state.word154 ^ state.word43;
		state.word154 = state.word40 | state.word47;        state.word154 = state.word107 ^ state.word154;
		state.word72 = state.word154 ^ state.word72;        state.word72 = state.word32 & ~state.word72;
		state.word72 = state.word135 ^ state.word72;        state.word72 = state.word72 & state.word24;
		state.word72 = state.word134 ^ state.word72;        state.word6 = state.word72 ^ state.word6;
		// word72 is reused for word40 | word10 after its previous value has been folded into
		// word6.
		state.word72 = state.word40 | state.word10;         state.word136 = state.word72 ^ state.word136;
		state.word113 = state.word113 & ~state.word40;      state.word113 = state.word32 & state.word113;
		state.word113 = state.word136 ^ state.word113;      state.word113 = state.word24 & state.word113;
		state.word113 = state.word83 ^ state.word113;       state.word17 = state.word113 ^ state.word17;
		// word84 = word23 & (word31 ^ word11) is XORed with word152, which still holds word11 &
		// ~(word11 & word31) from the word31 block. The result flows through word98, word100 and
		// word108 into word42.
		state.word84 = state.word23 & state.word84;         state.word84 = state.word152 ^ state.word84;
		state.word98 = state.word84 ^ state.word98;         state.word98 = state.word100 | state.word98;
		state.word98 = state.word108 ^ state.word98;        state.word42 = state.word98 ^ state.word42;
		// The last products of word42 with word26 and word49 are written to word98, word108,
		// word84 and word152 and stay in the shared state when the method returns. word84 ends as
		// word49 & ~word42 and word152 as word42 & ~word49.
		state.word98 = state.word42 | state.word26;         state.word108 = state.word49 | state.word98;
		state.word108 = state.word26 ^ state.word108;       state.word84 = state.word49 | state.word42;
		state.word84 = state.word42 ^ state.word84;         state.word152 = state.word42 & ~state.word49;
	}
	
}
