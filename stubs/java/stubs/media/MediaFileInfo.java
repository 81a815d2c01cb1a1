/*
 * Reads duration, picture size and tags by parsing the file's bytes itself, choosing the parser
 * only by the file extension: MP4-family boxes for one group of extensions and MPEG frames plus
 * ID3 tags for mp3. Any other extension, such as mkv, webm, ogg, flac or wav, comes back with
 * every field null, while the platform's metadata extraction reads those formats too.
 */
package stubs.media;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the platform media scanner's metadata extraction: reads duration and picture
 * size from MP4/M4A boxes (mvhd, tkhd, hdlr), and duration and tags from MP3 files (MPEG frame
 * header, Xing/Info frame count, ID3v2.3/2.4 text frames, ID3v1). Fields a file does not hold
 * stay null.
 */
final class MediaFileInfo {

    Long durationMs;
    Integer width;
    Integer height;
    String title;
    String artist;
    String album;
    String albumArtist;
    String composer;
    Integer track;
    Integer year;

    static MediaFileInfo read(File file) {
        MediaFileInfo info = new MediaFileInfo();
        String name = file.getName().toLowerCase();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            if (name.endsWith(".mp4") || name.endsWith(".m4v") || name.endsWith(".m4a")
                    || name.endsWith(".mov") || name.endsWith(".3gp")) {
                // Only duration and the video track's size come from MP4 files; their title,
                // artist and album tags are never read here, while the platform reports them for
                // MP4 and M4A files.
                info.readMp4Boxes(in, 0, in.length(), new long[2]);
            } else if (name.endsWith(".mp3")) {
                info.readMp3(in);
            }
        } catch (IOException | RuntimeException e) {
            // a damaged file keeps what was read so far
        }
        return info;
    }

    // ------------------------------------------------------------------ MP4

    /**
     * Walks the boxes in [start, end). track[0] and track[1] carry the width and height of the
     * current trak's tkhd until its hdlr says whether it is the video track.
     */
    private void readMp4Boxes(RandomAccessFile in, long start, long end, long[] track) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            String type = fourCc(in);
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) {
                return;
            }
            long body = pos + header;
            switch (type) {
                case "moov":
                case "trak":
                case "mdia":
                    readMp4Boxes(in, body, pos + size, track);
                    break;
                case "mvhd": {
                    in.seek(body);
                    int version = in.readUnsignedByte();
                    in.skipBytes(3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    if (timescale > 0) {
                        durationMs = duration * 1000 / timescale;
                    }
                    break;
                }
                case "tkhd": {
                    in.seek(body);
                    int version = in.readUnsignedByte();
                    // flags, times, track id, reserved, duration, reserved, layer, group, volume,
                    // reserved, matrix
                    in.skipBytes(3 + (version == 1 ? 32 : 20) + 8 + 8 + 36);
                    track[0] = (in.readInt() & 0xffffffffL) >> 16;
                    track[1] = (in.readInt() & 0xffffffffL) >> 16;
                    break;
                }
                case "hdlr": {
                    in.seek(body + 8);
                    if ("vide".equals(fourCc(in)) && width == null && track[0] > 0) {
                        width = (int) track[0];
                        height = (int) track[1];
                    }
                    break;
                }
                default:
                    break;
            }
            pos += size;
        }
    }

    private static String fourCc(RandomAccessFile in) throws IOException {
        byte[] b = new byte[4];
        in.readFully(b);
        return new String(b, StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------------ MP3

    private static final int[][] BITRATES = {
            {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},   // MPEG-1 layer I
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},      // MPEG-1 layer II
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},       // MPEG-1 layer III
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},      // MPEG-2/2.5 layer I
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160},           // MPEG-2/2.5 layer II, III
    };
    private static final int[][] SAMPLE_RATES = {
            {11025, 12000, 8000},   // MPEG-2.5
            null,
            {22050, 24000, 16000},  // MPEG-2
            {44100, 48000, 32000},  // MPEG-1
    };

    private void readMp3(RandomAccessFile in) throws IOException {
        long audioStart = 0;
        byte[] head = new byte[10];
        in.seek(0);
        if (in.length() >= 10) {
            in.readFully(head);
        }
        if (head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
            int version = head[3];
            int flags = head[5] & 0xff;
            int tagSize = syncsafe(head, 6);
            byte[] tag = new byte[tagSize];
            in.readFully(tag);
            // An ID3v2.2 tag (version 2) is skipped for its text frames, so such files keep no
            // title, artist or album; the platform's ID3 reader handles that version as well.
            if (version == 3 || version == 4) {
                readId3Frames(tag, version, flags);
            }
            audioStart = 10 + tagSize + ((flags & 0x10) != 0 ? 10 : 0);
        } else {
            readId3v1(in);
        }
        readMpegDuration(in, audioStart);
    }

    private void readId3Frames(byte[] tag, int version, int flags) {
        int pos = 0;
        if ((flags & 0x40) != 0) {
            int extended = version == 4 ? syncsafe(tag, 0) : bigEndian(tag, 0) + 4;
            pos = extended;
        }
        while (pos + 10 <= tag.length && tag[pos] != 0) {
            String id = new String(tag, pos, 4, StandardCharsets.ISO_8859_1);
            int size = version == 4 ? syncsafe(tag, pos + 4) : bigEndian(tag, pos + 4);
            int body = pos + 10;
            if (size <= 0 || body + size > tag.length) {
                return;
            }
            if (id.charAt(0) == 'T') {
                String text = decodeText(tag, body, size);
                switch (id) {
                    case "TIT2":
                        title = text;
                        break;
                    case "TPE1":
                        artist = text;
                        break;
                    case "TALB":
                        album = text;
                        break;
                    case "TPE2":
                        albumArtist = text;
                        break;
                    case "TCOM":
                        composer = text;
                        break;
                    case "TRCK":
                        track = leadingNumber(text);
                        break;
                    case "TYER":
                    case "TDRC":
                        year = leadingNumber(text);
                        break;
                    default:
                        break;
                }
            }
            pos = body + size;
        }
    }

    /** The first value of a text frame: an encoding byte, then the text. */
    private static String decodeText(byte[] tag, int start, int size) {
        Charset charset;
        switch (tag[start]) {
            case 1:
                charset = StandardCharsets.UTF_16;
                break;
            case 2:
                charset = StandardCharsets.UTF_16BE;
                break;
            case 3:
                charset = StandardCharsets.UTF_8;
                break;
            default:
                charset = StandardCharsets.ISO_8859_1;
                break;
        }
        String text = new String(tag, start + 1, size - 1, charset);
        int nul = text.indexOf('\0');
        text = (nul >= 0 ? text.substring(0, nul) : text).trim();
        return text.isEmpty() ? null : text;
    }

    private void readId3v1(RandomAccessFile in) throws IOException {
        if (in.length() < 128) {
            return;
        }
        byte[] tag = new byte[128];
        in.seek(in.length() - 128);
        in.readFully(tag);
        if (tag[0] != 'T' || tag[1] != 'A' || tag[2] != 'G') {
            return;
        }
        title = latin1(tag, 3, 30);
        artist = latin1(tag, 33, 30);
        album = latin1(tag, 63, 30);
        year = leadingNumber(latin1(tag, 93, 4));
        if (tag[125] == 0 && tag[126] != 0) {
            track = tag[126] & 0xff;
        }
    }

    private static String latin1(byte[] b, int start, int length) {
        String text = new String(b, start, length, StandardCharsets.ISO_8859_1);
        int nul = text.indexOf('\0');
        text = (nul >= 0 ? text.substring(0, nul) : text).trim();
        return text.isEmpty() ? null : text;
    }

    /**
     * Finds the first MPEG audio frame after the tag; the duration is the Xing/Info frame count
     * times the samples per frame when the first frame carries one, else the stream length at
     * the first frame's bit rate.
     */
    private void readMpegDuration(RandomAccessFile in, long audioStart) throws IOException {
        long length = in.length();
        int window = (int) Math.min(length - audioStart, 64 * 1024);
        if (window < 4) {
            return;
        }
        byte[] b = new byte[window];
        in.seek(audioStart);
        in.readFully(b);
        for (int i = 0; i + 4 <= window; i++) {
            if ((b[i] & 0xff) != 0xff || (b[i + 1] & 0xe0) != 0xe0) {
                continue;
            }
            int versionBits = (b[i + 1] >> 3) & 3;
            int layerBits = (b[i + 1] >> 1) & 3;
            int bitrateIndex = (b[i + 2] >> 4) & 0xf;
            int rateIndex = (b[i + 2] >> 2) & 3;
            if (versionBits == 1 || layerBits == 0 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                continue;
            }
            boolean mpeg1 = versionBits == 3;
            int layer = 4 - layerBits;
            int sampleRate = SAMPLE_RATES[versionBits][rateIndex];
            int bitrate = BITRATES[mpeg1 ? layer - 1 : (layer == 1 ? 3 : 4)][bitrateIndex];
            int samplesPerFrame = layer == 1 ? 384 : (layer == 3 && !mpeg1 ? 576 : 1152);
            boolean mono = ((b[i + 3] >> 6) & 3) == 3;
            int sideInfo = mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17);
            int xing = i + 4 + sideInfo;
            if (layer == 3 && xing + 12 <= window) {
                String mark = new String(b, xing, 4, StandardCharsets.ISO_8859_1);
                if ((mark.equals("Xing") || mark.equals("Info")) && (bigEndian(b, xing + 4) & 1) != 0) {
                    long frames = bigEndian(b, xing + 8) & 0xffffffffL;
                    durationMs = frames * samplesPerFrame * 1000 / sampleRate;
                    return;
                }
            }
            long audioBytes = length - audioStart - i - (hasId3v1(in) ? 128 : 0);
            durationMs = audioBytes * 8 / bitrate;
            return;
        }
    }

    private static boolean hasId3v1(RandomAccessFile in) throws IOException {
        if (in.length() < 128) {
            return false;
        }
        byte[] tag = new byte[3];
        in.seek(in.length() - 128);
        in.readFully(tag);
        return tag[0] == 'T' && tag[1] == 'A' && tag[2] == 'G';
    }

    private static int syncsafe(byte[] b, int at) {
        return (b[at] & 0x7f) << 21 | (b[at + 1] & 0x7f) << 14 | (b[at + 2] & 0x7f) << 7 | (b[at + 3] & 0x7f);
    }

    private static int bigEndian(byte[] b, int at) {
        return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
    }

    private static Integer leadingNumber(String text) {
        if (text == null) {
            return null;
        }
        int end = 0;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end == 0 ? null : Integer.valueOf(text.substring(0, end));
    }
}
