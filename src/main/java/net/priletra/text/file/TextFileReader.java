package net.priletra.text.file;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

/**
 * テキストファイル全体を読み込む処理
 */
public class TextFileReader {

    /**
     * Fallback guess from the first 6000 bytes. Returns the first candidate that decodes without
     * error, "UTF-8" for an empty file, and null when the file can't be read or no candidate fits.
     */
    private String detectEncoding(String path) {

        // エンコーディングの候補
        String[] encodingList = {"UTF-8", "Shift_JIS", "EUC-JP", "ISO-2022-JP",
                "UTF-16"};

        String encoding = null;

        File readFile = new File(path);
        if (readFile.length() != 0) {
            byte[] b = new byte[6000];
            int b_len;

            //b値の取得
            FileInputStream is = null;
            try {
                is = new FileInputStream(readFile);
                b_len = is.read(b, 0, b.length);
            } catch (Exception e) {
                return encoding;
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    return encoding;
                }
            }

            //NIO
            ByteBuffer bb = ByteBuffer.wrap(b);

            int index;
            // Candidates are tried in list order, so an earlier entry wins when several decode the
            // same bytes.
            for (index = 0; index < encodingList.length; index++) {
                //サポートしているか調べる
                if (Charset.isSupported(encodingList[index])) {
                    //デコード可能か調べる
                    CharsetDecoder cd = Charset.forName(encodingList[index])
                            .newDecoder();

                    CharBuffer cb = CharBuffer.allocate(b_len);
                    cb.position(0);
                    CoderResult cr = cd.decode(bb, cb, true);

                    // Only a malformed or unmappable result fails; an overflow or underflow result
                    // counts as a match.
                    if (!cr.isError()) {
                        break;
                    } else {
                        // Rewinds so the next candidate decodes from the first byte.
                        bb.rewind();
                    }
                }
            }
            try {
                // If the loop ends without a match, index equals the list length, this throws, and
                // encoding stays null.
                encoding = encodingList[index];
            } catch (Exception e) {
                // どの候補でもデコードできなければ null のまま
            }
        } else {
            return "UTF-8";
        }

        return encoding;
    }

    /**
     * 文字コード検出ライブラリを使ってエンコーディング判定（判定できないこともある）
     *
     * @throws java.io.IOException
     */
    public String readFileContents(File file) throws IOException {
        byte[] buf = new byte[1024 * 4];
        FileInputStream fis = new FileInputStream(file);
        UniversalDetector detector = new UniversalDetector(null);

        int nread;
        // Reads in 4 KB chunks until end of file or until detector.isDone() returns true.
        try {
            while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
                detector.handleData(buf, 0, nread);
            }
        } finally {
            fis.close();
        }
        detector.dataEnd();

        String encoding = detector.getDetectedCharset();
        detector.reset();
        return encoding;
    }


    /**
     * The encoding comes from the detector, then detectEncoding, then "UTF-8". Lines are rejoined
     * with "\n", so CRLF becomes LF and a final newline is always added.
     */
    public TextFileResult readText(String mFileName) {

        TextFileResult ret = new TextFileResult();
        File readFile2 = new File(mFileName);

        if (readFile2.exists() && !readFile2.isDirectory()) {

            String decode = null;
            try {
                decode = readFileContents(readFile2);
            } catch (IOException e) {

            }

            // 簡易エンコーディング判定
            if (decode == null) {
                decode = detectEncoding(mFileName);
            }

            if (decode == null) {
                decode = "UTF-8";
            }

            BufferedReader buff = null;
            InputStream in = null;
            StringBuilder mText = new StringBuilder();
            boolean result;
            try {
                in = new FileInputStream(readFile2);
                // An unknown encoding name throws UnsupportedEncodingException, which is an
                // IOException, so it ends in the error result.
                buff = new BufferedReader(new InputStreamReader(in, decode));
                String str;
                while ((str = buff.readLine()) != null) {
                    mText.append(str).append("\n");
                }

                result = true;

            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            } finally {
                try {
                    if (buff != null) {
                        buff.close();
                    } else if (in != null) {
                        // The reader was never made, so the stream is closed on its own.
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                }
            }

            if (result) {
                ret.success = true;
                ret.content = mText.toString();
                ret.encoding = decode;
            } else {
                ret.success = false;
                ret.content = "Error:FileReadError";
                ret.encoding = decode;
            }

        } else {
            // Here encoding stays null.
            ret.content = "FILE NOT FOUND";
            ret.success = false;
        }


        return ret;

    }

}
