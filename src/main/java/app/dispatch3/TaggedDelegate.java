package app.dispatch3;

import app.ui.UiActionRunner;
import app.ui.WindowInsetsCompat2;
import app.ui.WindowInsetsListener;

import push.PushStarter;

import app.facecheck.FaceTask;
import app.facecheck.FaceVerifyCallback;
import facecheck.FaceVerifyFragment;

import format.EcBlockGroup;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tencent.kyc.toolkit.IWbcfLoggerListener;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import util.EnumSupport;

import app.timer.AnalyticsTracker;

import app.base.CoreDatePickerConfig;

import app.widget.ConfirmListener;

import com.ixrivel.service.im.data.dao.DaoUtils;

import galois.GaloisField;
import galois.ReedSolomonException;

import app.log.Logger2;

import sheet.SheetDialog;
import sheet.SheetInsetsCallback;

import timeout.TimeoutPolicy;

import logging.TimeoutLogger;

import errors.ChecksumException;
import errors.FormatException;

import parser.BitMatrixParser;

import common.BitMatrix;
import common.DecoderResult;

import decoder.DecodeTables;
import decoder.Version;

import blocks.EcBlocks;

import result.ResultBuilder;

import bits.BitSource;

import json.ValueWriter;
import json.WriterConfig;

import listener.FinishRetryListener;

import kotlin.jvm.internal.Intrinsics;

public final class TaggedDelegate implements WindowInsetsListener, FinishRetryListener, ConfirmListener,
        com.tencent.cloud.huiyansdkface.facelight.process.listeners.c_2, IWbcfLoggerListener {
    public int kind;
    public Object target;

    public TaggedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TaggedDelegate(int variant) {
        this.kind = variant;
        switch (variant) {
            case 7 -> this.target = new PushStarter(GaloisField.FIELD_256);
            case 12 -> this.target = new TimeoutPolicy(TimeoutLogger.DEFAULT_LOGGER, TimeUnit.MINUTES);
        }
    }

    public TaggedDelegate(SwipeDismissBehavior behavior) {
        this.kind = 4;
        behavior.getClass();
        behavior.f = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        behavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        behavior.d = 0;
    }

    public TaggedDelegate(CoreDatePickerConfig config) {
        this.kind = 11;
        this.target = config;
    }

    public TaggedDelegate(TimeoutPolicy policy) {
        this.kind = 12;
        this.target = policy;
    }

    public TaggedDelegate(TimeUnit timeUnit) {
        this.kind = 12;
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        this.target = new TimeoutPolicy(TimeoutLogger.DEFAULT_LOGGER, timeUnit);
    }

    @Override
    public final WindowInsetsCompat2 onApplyWindowInsets(View view, WindowInsetsCompat2 rootWindowInsets) {
        SheetDialog sd = (SheetDialog) this.target;
        SheetInsetsCallback old = sd.insetsCallback;
        if (old != null) {
            sd.behavior.W.remove(old);
        }
        sd.insetsCallback = new SheetInsetsCallback(sd.context, rootWindowInsets);
        sd.insetsCallback.applyTo(sd.getWindow());
        BottomSheetBehavior behavior = sd.behavior;
        SheetInsetsCallback insetsCallback = sd.insetsCallback;
        ArrayList insetsCallbackList = behavior.W;
        if (!insetsCallbackList.contains(insetsCallback)) {
            insetsCallbackList.add(insetsCallback);
        }
        return rootWindowInsets;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 8: {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                DaoUtils.trackEvent((FaceVerifyFragment) ((UiActionRunner) this.target).callback, tracker,
                        "facepage_get_flash_res_quit", null, null);
                UiActionRunner runner = (UiActionRunner) this.target;
                ((FaceVerifyFragment) runner.callback).onFlashResult((String) runner.source, (String) runner.scheme,
                        (String) runner.client, (String) runner.toolbar);
                break;
            }
            default: {
                int i = FaceVerifyFragment.TAG;
                Logger2.debug("", "onEncodeFinish");
                FaceVerifyFragment.setProcessing(((FaceTask) this.target).faceVerifyFragment, false);
                break;
            }
        }
    }

    @Override
    public final void onRetry() {
        int i = FaceVerifyFragment.TAG;
        Logger2.debug("", "click try again");
        FaceVerifyFragment fragment = (FaceVerifyFragment) ((UiActionRunner) this.target).callback;
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        DaoUtils.trackEvent((FaceVerifyFragment) ((UiActionRunner) this.target).callback, tracker,
                "facepage_get_flash_res_retry", null, null);
        ((FaceVerifyFragment) ((UiActionRunner) this.target).callback).retryMode = true;
        ((FaceVerifyFragment) ((UiActionRunner) this.target).callback).stateView.setState(2);
        FaceVerifyFragment faceVerifyFragment = (FaceVerifyFragment) ((UiActionRunner) this.target).callback;
        faceVerifyFragment.verifier.start(faceVerifyFragment.retryMode, faceVerifyFragment.getTicket(), new FaceVerifyCallback(faceVerifyFragment, 1));
    }

    public final DecoderResult decodeMatrix(BitMatrix bitMatrix) throws ChecksumException, FormatException {
        BitMatrixParser parser = new BitMatrixParser(bitMatrix);
        Version version = (Version) parser.version;
        int totalCodewords = version.totalCodewords;
        byte[] codewords = new byte[totalCodewords];
        BitMatrix mappingBitMatrix = (BitMatrix) parser.original;
        int rows = mappingBitMatrix.height;
        int columns = mappingBitMatrix.width;
        int row = 4;
        int column = 0;
        int codewordsPointer = 0;
        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;
        // Read the four corner patterns once each, otherwise sweep the matrix diagonally
        do {
            if (row == rows && column == 0 && !corner1Read) {
                int currentByte = parser.isSet(rows - 1, 0, rows, columns) ? 1 : 0;
                currentByte = (currentByte << 1) | (parser.isSet(rows - 1, 1, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(rows - 1, 2, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(0, columns - 2, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(0, columns - 1, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(1, columns - 1, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(2, columns - 1, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(3, columns - 1, rows, columns) ? 1 : 0);
                codewords[codewordsPointer++] = (byte) currentByte;

                row -= 2;
                column += 2;
                corner1Read = true;
            } else if (row == rows - 2 && column == 0 && (columns & 3) != 0 && !corner2Read) {
                int currentByte = parser.isSet(rows - 3, 0, rows, columns) ? 1 : 0;
                currentByte = (currentByte << 1) | (parser.isSet(rows - 2, 0, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(rows - 1, 0, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(0, columns - 4, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(0, columns - 3, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(0, columns - 2, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(0, columns - 1, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(1, columns - 1, rows, columns) ? 1 : 0);
                codewords[codewordsPointer++] = (byte) currentByte;

                row -= 2;
                column += 2;
                corner2Read = true;
            } else if (row == rows + 4 && column == 2 && (columns & 7) == 0 && !corner3Read) {
                int currentByte = parser.isSet(rows - 1, 0, rows, columns) ? 1 : 0;
                currentByte = (currentByte << 1) | (parser.isSet(rows - 1, columns - 1, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(0, columns - 3, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(0, columns - 2, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(0, columns - 1, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(1, columns - 3, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(1, columns - 2, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(1, columns - 1, rows, columns) ? 1 : 0);
                codewords[codewordsPointer++] = (byte) currentByte;

                row -= 2;
                column += 2;
                corner3Read = true;
            } else if (row == rows - 2 && column == 0 && (columns & 7) == 4 && !corner4Read) {
                int currentByte = parser.isSet(rows - 3, 0, rows, columns) ? 1 : 0;
                currentByte = (currentByte << 1) | (parser.isSet(rows - 2, 0, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(rows - 1, 0, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(0, columns - 2, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(0, columns - 1, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(1, columns - 1, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(2, columns - 1, rows, columns) ? 1 : 0);
                currentByte = (currentByte << 1) | (parser.isSet(3, columns - 1, rows, columns) ? 1 : 0);
                codewords[codewordsPointer++] = (byte) currentByte;

                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                do {
                    if (row < rows && column >= 0 && !((BitMatrix) parser.mappingMatrix).get(column, row)) {
                        codewords[codewordsPointer] = (byte) parser.readModule(row, column, rows, columns);
                        codewordsPointer++;
                    }
                    row -= 2;
                    column += 2;
                } while (row >= 0 && column < columns);
                row++;
                column += 3;

                while (true) {
                    if (row >= 0 && column < columns && !((BitMatrix) parser.mappingMatrix).get(column, row)) {
                        codewords[codewordsPointer] = (byte) parser.readModule(row, column, rows, columns);
                        codewordsPointer++;
                    }
                    row += 2;
                    column -= 2;
                    if (row >= rows || column < 0) {
                        break;
                    }
                }
                row += 3;
                column++;
            }
        } while (row < rows || column < columns);
        if (codewordsPointer != ((Version) parser.version).totalCodewords) {
            throw FormatException.getFormatInstance();
        }

        EcBlocks ecBlocks = version.ecBlocks;
        EcBlockGroup[] ecBlocksArr = (EcBlockGroup[]) ecBlocks.payload;
        int totalBlocks = 0;
        for (EcBlockGroup ecBlock : ecBlocksArr) {
            totalBlocks += ecBlock.getCount();
        }
        BitSource[] result = new BitSource[totalBlocks];
        int resultPointer = 0;
        for (EcBlockGroup ecBlock2 : ecBlocksArr) {
            int i = 0;
            while (i < ecBlock2.getCount()) {
                int numDataCodewords;
                switch (ecBlock2.ecCodewords) {
                    case 6:
                        numDataCodewords = ecBlock2.dataCodewords;
                        break;
                    default:
                        numDataCodewords = ecBlock2.dataCodewords;
                        break;
                }
                byte[] buffer = new byte[ecBlocks.count + numDataCodewords];
                result[resultPointer] = new BitSource(numDataCodewords, 0, buffer);
                i++;
                resultPointer++;
            }
        }

        // Interleaved codewords are spread back over the blocks
        int longerBlocksDataCodewords = result[0].bytes.length - ecBlocks.count;
        int shorterBlocksDataCodewords = longerBlocksDataCodewords - 1;
        int rawCodewordsOffset = 0;
        for (int i = 0; i < shorterBlocksDataCodewords; i++) {
            for (int j = 0; j < resultPointer; j++) {
                result[j].bytes[i] = codewords[rawCodewordsOffset++];
            }
        }
        boolean specialVersion = version.sizeCode == 24;
        int longerBlocks = specialVersion ? 8 : resultPointer;
        for (int j = 0; j < longerBlocks; j++) {
            result[j].bytes[shorterBlocksDataCodewords] = codewords[rawCodewordsOffset++];
        }

        int n = result[0].bytes.length;
        for (int x = longerBlocksDataCodewords; x < n; x++) {
            for (int y = 0; y < resultPointer; y++) {
                int yOffset = specialVersion ? (y + 8) % resultPointer : y;
                int xOffset = specialVersion && yOffset > 7 ? x - 1 : x;
                result[yOffset].bytes[xOffset] = codewords[rawCodewordsOffset++];
            }
        }

        if (rawCodewordsOffset != totalCodewords) {
            throw new IllegalArgumentException();
        }

        int totalBytes = 0;
        for (int i = 0; i < totalBlocks; i++) {
            BitSource dataBlock = result[i];
            int byteOffset = dataBlock.byteOffset;
            totalBytes += dataBlock.bitOffset;
        }

        byte[] resultBytes = new byte[totalBytes];
        int errorsCorrected = 0;
        for (int j = 0; j < totalBlocks; j++) {
            BitSource codewordBuffer = result[j];
            int byteOffset = codewordBuffer.byteOffset;
            int numDataCodewords = codewordBuffer.bitOffset;
            byte[] blockBytes = codewordBuffer.bytes;
            int numCodewords = blockBytes.length;
            int[] codewordsInts = new int[numCodewords];
            for (int i = 0; i < numCodewords; i++) {
                codewordsInts[i] = blockBytes[i] & 0xff;
            }
            int corrected;
            try {
                corrected = ((PushStarter) this.target).decode(blockBytes.length - numDataCodewords, codewordsInts);
            } catch (ReedSolomonException e) {
                throw ChecksumException.getChecksumInstance();
            }
            for (int i = 0; i < numDataCodewords; i++) {
                blockBytes[i] = (byte) codewordsInts[i];
            }
            errorsCorrected += corrected;
            for (int i = 0; i < numDataCodewords; i++) {
                resultBytes[i * totalBlocks + j] = blockBytes[i];
            }
        }

        BitSource bitSource = new BitSource(resultBytes);
        ResultBuilder resultBuilder = new ResultBuilder(100);
        Integer zero = 0;
        StringBuilder resultTrailer = new StringBuilder(0);
        Integer one = 1;
        ArrayList byteSegments = new ArrayList<>(1);
        HashSet<Integer> fnc1Positions = new HashSet<>();
        boolean isEciEncoded = false;
        int mode = 2;
        modeLoop:
        do {
            if (mode == 2) {
                boolean upperShift = false;
                do {
                    int oneByte = bitSource.readBits(8);
                    if (oneByte == 0) {
                        throw FormatException.getFormatInstance();
                    }
                    if (oneByte <= 128) {
                        if (upperShift) {
                            oneByte += 128;
                        }
                        resultBuilder.appendChar((char) (oneByte - 1));
                        mode = 2;
                        continue modeLoop;
                    }
                    if (oneByte == 129) {
                        mode = 1;
                        continue modeLoop;
                    }
                    if (oneByte <= 229) {
                        int value = oneByte - 130;
                        if (value < 10) {
                            resultBuilder.appendChar('0');
                        }
                        String digits = String.valueOf(value);
                        ((StringBuilder) resultBuilder.text).append(digits);
                    } else {
                        switch (oneByte) {
                            case 230:
                                mode = 3;
                                continue modeLoop;
                            case 231:
                                mode = 7;
                                continue modeLoop;
                            case 232:
                                fnc1Positions.add(resultBuilder.toString().length());
                                resultBuilder.appendChar('\u001d');
                                continue;
                            case 233:
                            case 234:
                                continue;
                            case 235:
                                upperShift = true;
                                continue;
                            case 236:
                                ((StringBuilder) resultBuilder.text).append("");
                                break;
                            case 237:
                                ((StringBuilder) resultBuilder.text).append("");
                                break;
                            case 238:
                                mode = 5;
                                continue modeLoop;
                            case 239:
                                mode = 4;
                                continue modeLoop;
                            case 240:
                                mode = 6;
                                continue modeLoop;
                            case 241:
                                mode = 8;
                                continue modeLoop;
                            default:
                                if (oneByte != 254 || bitSource.available() != 0) {
                                    throw FormatException.getFormatInstance();
                                }
                                continue;
                        }
                        resultTrailer.insert(0, "");
                    }
                } while (bitSource.available() > 0);
                mode = 2;
            } else {
                modeSwitch:
                switch (EnumSupport.ordinal(mode)) {
                    case 2: {
                        int[] cValues = new int[3];
                        boolean upperShift = false;
                        int shift = 0;
                        do {
                            if (bitSource.available() == 8) {
                                break;
                            }
                            int firstByte = bitSource.readBits(8);
                            if (firstByte == 254) {
                                break;
                            }
                            DecodeTables.decodeTriple(firstByte, bitSource.readBits(8), cValues);
                            for (int i = 0; i < 3; i++) {
                                int cValue = cValues[i];
                                switch (shift) {
                                    case 0:
                                        if (cValue < 3) {
                                            shift = cValue + 1;
                                        } else {
                                            if (cValue >= 40) {
                                                throw FormatException.getFormatInstance();
                                            }
                                            int c40char = DecodeTables.UPPER_CHARS[cValue];
                                            if (upperShift) {
                                                resultBuilder.appendChar((char) (c40char + 128));
                                                upperShift = false;
                                            } else {
                                                resultBuilder.appendChar((char) c40char);
                                            }
                                        }
                                        break;
                                    case 1:
                                        if (upperShift) {
                                            resultBuilder.appendChar((char) (cValue + 128));
                                            upperShift = false;
                                        } else {
                                            resultBuilder.appendChar((char) cValue);
                                        }
                                        shift = 0;
                                        break;
                                    case 2:
                                        if (cValue < 27) {
                                            int c40char = DecodeTables.LOWER_CHARS[cValue];
                                            if (upperShift) {
                                                resultBuilder.appendChar((char) (c40char + 128));
                                                upperShift = false;
                                            } else {
                                                resultBuilder.appendChar((char) c40char);
                                            }
                                        } else if (cValue == 27) {
                                            fnc1Positions.add(resultBuilder.toString().length());
                                            resultBuilder.appendChar('\u001d');
                                        } else if (cValue == 30) {
                                            upperShift = true;
                                        } else {
                                            throw FormatException.getFormatInstance();
                                        }
                                        shift = 0;
                                        break;
                                    case 3:
                                        if (upperShift) {
                                            resultBuilder.appendChar((char) (cValue + 224));
                                            upperShift = false;
                                        } else {
                                            resultBuilder.appendChar((char) (cValue + 96));
                                        }
                                        shift = 0;
                                        break;
                                    default:
                                        throw FormatException.getFormatInstance();
                                }
                            }
                        } while (bitSource.available() > 0);
                        break;
                    }
                    case 3: {
                        int[] cValues = new int[3];
                        boolean upperShift = false;
                        int shift = 0;
                        do {
                            if (bitSource.available() == 8) {
                                break;
                            }
                            int firstByte = bitSource.readBits(8);
                            if (firstByte == 254) {
                                break;
                            }
                            DecodeTables.decodeTriple(firstByte, bitSource.readBits(8), cValues);
                            for (int i = 0; i < 3; i++) {
                                int cValue = cValues[i];
                                switch (shift) {
                                    case 0:
                                        if (cValue < 3) {
                                            shift = cValue + 1;
                                        } else {
                                            if (cValue >= 40) {
                                                throw FormatException.getFormatInstance();
                                            }
                                            int textChar = DecodeTables.MIXED_CHARS[cValue];
                                            if (upperShift) {
                                                resultBuilder.appendChar((char) (textChar + 128));
                                                upperShift = false;
                                            } else {
                                                resultBuilder.appendChar((char) textChar);
                                            }
                                        }
                                        break;
                                    case 1:
                                        if (upperShift) {
                                            resultBuilder.appendChar((char) (cValue + 128));
                                            upperShift = false;
                                        } else {
                                            resultBuilder.appendChar((char) cValue);
                                        }
                                        shift = 0;
                                        break;
                                    case 2:
                                        if (cValue < 27) {
                                            int textChar = DecodeTables.PUNCT_CHARS[cValue];
                                            if (upperShift) {
                                                resultBuilder.appendChar((char) (textChar + 128));
                                                upperShift = false;
                                            } else {
                                                resultBuilder.appendChar((char) textChar);
                                            }
                                        } else if (cValue == 27) {
                                            fnc1Positions.add(resultBuilder.toString().length());
                                            resultBuilder.appendChar('\u001d');
                                        } else if (cValue == 30) {
                                            upperShift = true;
                                        } else {
                                            throw FormatException.getFormatInstance();
                                        }
                                        shift = 0;
                                        break;
                                    case 3:
                                        if (cValue >= 32) {
                                            throw FormatException.getFormatInstance();
                                        }
                                        int textChar = DecodeTables.SHIFT_CHARS[cValue];
                                        if (upperShift) {
                                            resultBuilder.appendChar((char) (textChar + 128));
                                            upperShift = false;
                                        } else {
                                            resultBuilder.appendChar((char) textChar);
                                        }
                                        shift = 0;
                                        break;
                                    default:
                                        throw FormatException.getFormatInstance();
                                }
                            }
                        } while (bitSource.available() > 0);
                        break;
                    }
                    case 4: {
                        int[] cValues = new int[3];
                        do {
                            if (bitSource.available() == 8) {
                                break;
                            }
                            int firstByte = bitSource.readBits(8);
                            if (firstByte == 254) {
                                break;
                            }
                            DecodeTables.decodeTriple(firstByte, bitSource.readBits(8), cValues);
                            for (int i = 0; i < 3; i++) {
                                int cValue = cValues[i];
                                char c;
                                switch (cValue) {
                                    case 0:
                                        c = '\r';
                                        break;
                                    case 1:
                                        c = '*';
                                        break;
                                    case 2:
                                        c = '>';
                                        break;
                                    case 3:
                                        c = ' ';
                                        break;
                                    default:
                                        if (cValue < 14) {
                                            c = (char) (cValue + 44);
                                        } else {
                                            if (cValue >= 40) {
                                                throw FormatException.getFormatInstance();
                                            }
                                            c = (char) (cValue + 51);
                                        }
                                        break;
                                }
                                resultBuilder.appendChar(c);
                            }
                        } while (bitSource.available() > 0);
                        break;
                    }
                    case 5:
                        while (bitSource.available() > 16) {
                            for (int i = 0; i < 4; i++) {
                                int edifactValue = bitSource.readBits(6);
                                if (edifactValue == 31) {
                                    // Unlatch: skip the rest of the current byte
                                    int bitsLeft = 8 - bitSource.bitOffset;
                                    if (bitsLeft != 8) {
                                        bitSource.readBits(bitsLeft);
                                    }
                                    break modeSwitch;
                                }
                                if ((edifactValue & 0x20) == 0) {
                                    edifactValue |= 0x40;
                                }
                                resultBuilder.appendChar((char) edifactValue);
                            }
                            if (bitSource.available() <= 0) {
                                break;
                            }
                        }
                        break;
                    case 6: {
                        int byteOffset = bitSource.byteOffset;
                        int firstByte = bitSource.readBits(8);
                        int codewordPosition = byteOffset + 2;
                        int count = DecodeTables.unrandomize(firstByte, byteOffset + 1);
                        if (count == 0) {
                            count = bitSource.available() / 8;
                        } else if (count >= 250) {
                            count -= 249;
                            int secondByte = bitSource.readBits(8);
                            count = count * 250 + DecodeTables.unrandomize(secondByte, codewordPosition);
                            codewordPosition = byteOffset + 3;
                        }
                        if (count < 0) {
                            throw FormatException.getFormatInstance();
                        }
                        byte[] bytes = new byte[count];
                        int i = 0;
                        while (i < count) {
                            if (bitSource.available() < 8) {
                                throw FormatException.getFormatInstance();
                            }
                            bytes[i] = (byte) DecodeTables.unrandomize(bitSource.readBits(8), codewordPosition);
                            i++;
                            codewordPosition++;
                        }
                        byteSegments.add(bytes);
                        Charset charset = StandardCharsets.ISO_8859_1;
                        String segment = new String(bytes, charset);
                        ((StringBuilder) resultBuilder.text).append(segment);
                        break;
                    }
                    case 7: {
                        if (bitSource.available() < 8) {
                            throw FormatException.getFormatInstance();
                        }
                        int eciByte = bitSource.readBits(8);
                        if (eciByte <= 127) {
                            resultBuilder.appendEci(eciByte - 1);
                        }
                        isEciEncoded = true;
                        break;
                    }
                    default:
                        throw FormatException.getFormatInstance();
                }
                mode = 2;
            }
        } while (mode != 1 && bitSource.available() > 0);

        if (resultTrailer.length() > 0) {
            resultBuilder.startAppendix();
            ((StringBuilder) resultBuilder.appendix).append(resultTrailer);
        }

        boolean containsZero = fnc1Positions.contains(zero);
        int symbologyModifier;
        if (isEciEncoded) {
            if (containsZero || fnc1Positions.contains(Integer.valueOf(4))) {
                symbologyModifier = 5;
            } else if (fnc1Positions.contains(one) || fnc1Positions.contains(Integer.valueOf(5))) {
                symbologyModifier = 6;
            } else {
                symbologyModifier = 4;
            }
        } else if (containsZero || fnc1Positions.contains(Integer.valueOf(4))) {
            symbologyModifier = 2;
        } else if (fnc1Positions.contains(one) || fnc1Positions.contains(Integer.valueOf(5))) {
            symbologyModifier = 3;
        } else {
            symbologyModifier = 1;
        }

        String text = resultBuilder.toString();
        ArrayList segments = byteSegments.isEmpty() ? null : byteSegments;
        DecoderResult decoderResult = new DecoderResult(resultBytes, text, segments, null, -1, -1, symbologyModifier);
        decoderResult.errorsCorrected = errorsCorrected;
        return decoderResult;
    }

    @Override
    public final void logV(String tag, String msg) {
        if (Logger2.enabled) {
            Logger2.verbose(tag, msg);
        }
    }

    @Override
    public final void logD(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    @Override
    public final void logI(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    @Override
    public final void logW(String tag, String msg) {
        Logger2.warn(tag, msg);
    }

    @Override
    public final void logE(String tag, String msg) {
        Logger2.error(tag, msg);
    }

    public final void writeValue(Writer writer, Object object) throws IOException {
        WriterConfig jsonWriter = (WriterConfig) this.target;
        ValueWriter valueWriter = new ValueWriter(
                writer, jsonWriter.indent, jsonWriter.lineBreak, jsonWriter.keySeparator, jsonWriter.serializeNulls
        );
        valueWriter.write(object);
        valueWriter.finish();
        valueWriter.out.flush();
    }

    public final int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(1, year);
        cal.set(2, month - 1);
        cal.set(5, 1);
        int maxDay = cal.getActualMaximum(5);
        if (year == ((CoreDatePickerConfig) this.target).maxYear && month == ((CoreDatePickerConfig) this.target).maxMonth) {
            maxDay = Math.min(((CoreDatePickerConfig) this.target).maxDay, maxDay);
        }

        return Math.min(maxDay, maxDay);
    }
}
