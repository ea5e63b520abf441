/*
 * Converts between bytes and text with a 64-character alphabet, where every three bytes become
 * four characters of six bits each. The alphabet and padding come from the AlphabetEncoding
 * superclass and are read through its alphabet field. Encoding handles whole three-byte groups
 * here and hands any shorter tail to the inherited encodeChunkTo. Decoding strips padding, checks
 * the remaining length, then unpacks groups of characters back into bytes. newInstance returns a
 * codec of this kind for another alphabet and padding.
 */
package unnamed;

import java.io.IOException;

public final class Base64Codec extends AlphabetEncoding {
    public Base64Codec(Base64Alphabet base64Alphabet, Character ch) {
        super(base64Alphabet, ch);
        // Six bits per character address exactly 64 symbols, so an alphabet of any other size is
        // rejected.
        Checks.checkArgument(base64Alphabet.chars.length == 64);
    }

    public Base64Codec(String str, String str2) {
        this(new Base64Alphabet(str, str2.toCharArray()), '=');
    }

    @Override // unnamed.AlphabetEncoding
    public final int decodeTo(byte[] bArr, CharSequence charSequence) throws DecodingException {
        CharSequence trimmed = stripPadding(charSequence);
        int length = trimmed.length();
        Base64Alphabet base64Alphabet = this.alphabet;
        // The length after padding is removed, taken modulo the chunk size, must be a remainder
        // the alphabet marks as valid.
        if (!base64Alphabet.validLengths[length % base64Alphabet.charsPerChunk]) {
            throw new DecodingException("Invalid input length " + trimmed.length());
        }
        int i = 0;
        int i2 = 0;
        // Each pass reads up to four characters into a 24-bit chunk and writes one byte per eight
        // bits filled: two characters give one byte, three give two, four give three. For example,
        // six characters that pass the length check yield three bytes and then one, so the method
        // returns 4. bArr must be large enough to hold that many bytes.
        while (i < trimmed.length()) {
            int chunk = base64Alphabet.decode(trimmed.charAt(i)) << 18;
            int i3 = i + 2;
            chunk |= base64Alphabet.decode(trimmed.charAt(i + 1)) << 12;
            int i4 = i2 + 1;
            bArr[i2] = (byte) (chunk >>> 16);
            if (i3 < trimmed.length()) {
                int i5 = i + 3;
                chunk |= base64Alphabet.decode(trimmed.charAt(i3)) << 6;
                int i6 = i2 + 2;
                bArr[i4] = (byte) ((chunk >>> 8) & 255);
                if (i5 < trimmed.length()) {
                    i += 4;
                    chunk |= base64Alphabet.decode(trimmed.charAt(i5));
                    i2 += 3;
                    bArr[i6] = (byte) (chunk & 255);
                    continue;
                }
                i2 = i6;
                i = i5;
                continue;
            }
            i2 = i4;
            i = i3;
        }
        return i2;
    }

    @Override // unnamed.AlphabetEncoding
    public final void encodeTo(StringBuilder sb, byte[] bArr, int i) throws IOException {
        Checks.checkPositionIndexes(0, i, bArr.length);
        int i2 = 0;
        for (int remaining = i; remaining >= 3; remaining -= 3) {
            // Packs three bytes big-endian. For 0x4D 0x61 0x6E the chunk is 0x4D616E, and the four
            // 6-bit indices below come out as 19, 22, 5 and 46.
            int chunk = ((bArr[i2] & 255) << 16) | ((bArr[i2 + 1] & 255) << 8) | (bArr[i2 + 2] & 255);
            int i3 = i2 + 3;
            Base64Alphabet base64Alphabet = this.alphabet;
            char[] cArr = base64Alphabet.chars;
            int i4 = chunk >>> 18;
            char[] cArr2 = base64Alphabet.chars;
            sb.append(cArr[i4]);
            sb.append(cArr2[(chunk >>> 12) & 63]);
            sb.append(cArr2[(chunk >>> 6) & 63]);
            sb.append(cArr2[chunk & 63]);
            i2 = i3;
        }
        // With i = 5, one loop pass covers bytes 0 to 2 and the last two bytes are encoded here.
        if (i2 < i) {
            encodeChunkTo(sb, bArr, i2, i - i2);
        }
    }

    @Override // unnamed.AlphabetEncoding
    public final AlphabetEncoding newInstance(Base64Alphabet base64Alphabet, Character ch) {
        return new Base64Codec(base64Alphabet, ch);
    }
}
