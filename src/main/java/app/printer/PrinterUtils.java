/*
 * Turns printer API calls into PrintCommand objects and appends them in call order to the shared
 * static commandQueue. Each command is a numeric type plus a payload. Most carry raw byte
 * sequences built with toBytes under type 3; others carry typed settings such as text size,
 * typeface, columns or bitmaps. The constructor and initPrinter open an SPI or USB connection
 * through PrinterManager and start any missing worker threads through ThreadManager.
 * checkPrinterStatus reads status straight from USB when nothing is queued, and otherwise returns
 * the value stored by setStatus. Instance fields hold the double-QR layout that storeDoubleQrCode
 * packs into one command.
 */
package app.printer;

import util.PrintCache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.serialport.SerialPort;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

import model.PrintCommand;
import util.ByteArrayUtils;
import util.ThreadManager;
import barcode.BarCodeEncoder;
import barcode.BarCodeEncoderHolder;
import usb.UsbPrinter;
import serial.SerialPrinter;
import status.PrinterStatusThread;
import status.ReadThread;
import printer.thread.PrinterManager;
import printer.thread.PrintThread;
import printer.thread.PrinterThread;
import common.SerialPortHelper;
import common.Logger;

/**
 * Almost all state is static and shared by every thread; only the qr fields are per instance, so
 * an object matters for storeDoubleQrCode, setUsePrinterFlag and the qr setters.
 */
public final class PrinterUtils {
    public static PrinterUtils instance;
    /**
     * Connection type from the last initPrinter call, kept apart from PrinterManager.connectType;
     * initPrinter compares the two to detect a change of connection before overwriting the
     * manager's copy.
     */
    public static int connectType = -1;
    /**
     * Unbounded FIFO of pending PrintCommand objects; every print and setting method appends here
     * through sendCommand, while initPrinter and clearBuffers can empty it, dropping whatever is
     * still waiting.
     */
    public static volatile LinkedBlockingDeque commandQueue = new LinkedBlockingDeque<>();
    /**
     * Last value given to setDensity, which also copies it into PrinterManager.density.
     */
    public static int density = 0;
    /**
     * Written by setStatus and read by getStatus under the PrinterUtils class lock; it starts at
     * -1, and initPrinter queues its init command only when the status differs from -1.
     */
    public static int status = -1;
    /**
     * Nothing in this class adds to pageBuffers, pendingRequests or pendingBitmaps; clearBuffers
     * empties all three.
     */
    public static volatile ConcurrentSkipListMap pageBuffers = new ConcurrentSkipListMap<>();
    public static volatile CopyOnWriteArrayList pendingRequests = new CopyOnWriteArrayList<>();
    public static volatile CopyOnWriteArrayList pendingBitmaps = new CopyOnWriteArrayList<>();
    /**
     * Double-QR layout values, written as single bytes by storeDoubleQrCode; the constructor
     * overrides these initializers, setting qrWidth to 32 and qrSpacing to -64.
     */
    public int qrSize = 4;
    public int qrWidth = 10;
    public int qrSpacing = 100;
    public int qrAlign = 0;
    public int qrAlignSecond = 0;
    public int qrOffset = 0;
    public int qrOffsetSecond = 6;


    /**
     * 重新建立打印机连接和工作线程，并发送打印机初始化指令
     */
    public PrinterUtils() {
        PrintCache.getPrinterModel();
        Logger.debug("IminPrintUtils_", "");
        // Resets this instance's double-QR layout; the shared static connection state is reset
        // separately below.
        qrSize = 4;
        qrWidth = 32;
        qrSpacing = -64;
        qrAlign = 0;
        qrAlignSecond = 0;
        qrOffset = 0;
        qrOffsetSecond = 6;
        // Teardown comes first: release the manager, empty its command cache and pending status
        // requests, close any live USB link and stop the old threads, so the reopen below starts
        // with nothing pending.
        PrinterManager.getInstance().release();
        PrinterManager pm = PrinterManager.getInstance();
        pm.printerModel = PrintCache.getPrinterModel();
        if (PrinterManager.commandCache != null && PrinterManager.commandCache.size() > 0) {
            PrinterManager.commandCache.clear();
        }
        if (PrinterStatusThread.requests != null && PrinterStatusThread.requests.size() > 0) {
            PrinterStatusThread.requests.clear();
        }
        // A USB printer with a live connection is closed and its broadcast receiver unregistered;
        // an exception from unregistering, such as for a receiver never registered, is swallowed
        // so teardown continues.
        UsbPrinter oldUsbPrinter = PrinterManager.usbPrinter;
        if (oldUsbPrinter != null) {
            if (oldUsbPrinter.connection != null) {
                oldUsbPrinter.close();
                try {
                    Context context = oldUsbPrinter.context;
                    if (context != null) {
                        context.unregisterReceiver(oldUsbPrinter.usbReceiver);
                    }
                } catch (Exception e) {
                }
            }
            PrinterManager.usbPrinter = null;
        }
        // Status and print threads are told to stop through their running flag, while
        // printerThread and readThread references are only dropped; the nulled fields make the
        // checks further down create and start fresh threads.
        if (pm.printerThread != null) {
            pm.printerThread = null;
        }
        PrinterStatusThread statusThread = pm.statusThread;
        if (statusThread != null) {
            statusThread.running = false;
            pm.statusThread = null;
        }
        // For an existing SPI connection the serial port is closed and the opened flag cleared, so
        // the later open starts from a closed port.
        if (PrinterManager.connectType == PrinterType.SPI.value) {
            SerialPrinter serialPrinter = SerialPrinter.getInstance();
            SerialPortHelper.prepare();
            SerialPort serialPort = serialPrinter.serialPort;
            if (serialPort != null) {
                serialPort.close();
                serialPrinter.serialPort = null;
            }
            serialPrinter.opened = false;
        }
        PrintThread printThread = pm.printThread;
        if (printThread != null) {
            printThread.running = false;
            pm.printThread = null;
        }
        if (pm.readThread != null) {
            pm.readThread = null;
        }
        pm.release();
        // The transport is chosen by usesSpi, not by the old connectType. On SPI the port is
        // closed both before and after SerialPortHelper.prepare, then opened and SPI recorded;
        // otherwise the USB singleton is stored in the manager, opened, and USB recorded.
        if (pm.usesSpi()) {
            SerialPrinter serialPrinter = SerialPrinter.getInstance();
            SerialPort serialPort = serialPrinter.serialPort;
            if (serialPort != null) {
                serialPort.close();
                serialPrinter.serialPort = null;
            }
            serialPrinter.opened = false;
            SerialPortHelper.prepare();
            SerialPort serialPort1 = serialPrinter.serialPort;
            if (serialPort1 != null) {
                serialPort1.close();
                serialPrinter.serialPort = null;
            }
            serialPrinter.opened = false;
            SerialPrinter.getInstance().open();
            PrinterManager.connectType = PrinterType.SPI.value;
        } else {
            UsbPrinter usbPrinter = UsbPrinter.getInstance();
            PrinterManager.usbPrinter = usbPrinter;
            usbPrinter.openPrinter();
            PrinterManager.connectType = PrinterType.USB.value;
        }
        if (pm.readThread == null) {
            pm.readThread = new ReadThread();
            ThreadManager.getInstance().startThread(pm.readThread, "ReadThread");
        }
        Logger.debug("IminPrintUtilsTH", "initializePrinter connectType=" + PrinterManager.connectType);
        // Init bytes 27,64 go out directly through the transport, not through commandQueue: on USB
        // via PrintCache.sendBytes, on SPI via the shared BarCodeEncoder instance, which writes
        // them twice.
        byte[] initCommand = toBytes(27, 64);
        int currentType = PrinterManager.connectType;
        if (PrinterType.USB.value == currentType) {
            PrintCache.sendBytes(initCommand);
            String model = Build.MODEL;
            if (model.contains("Swift") || model.contains("")) {
                PrintCache.sendBytes(new byte[]{});
                PrintCache.sendBytes(new byte[]{});
            }
        } else {
            if (PrinterType.BLUETOOTH.value == currentType) {
                throw null;
            }
            if (PrinterType.SPI.value == currentType) {
                BarCodeEncoder encoder = BarCodeEncoderHolder.INSTANCE;
                encoder.write(initCommand);
                encoder.write(new byte[]{});
                encoder.write(new byte[]{});
                encoder.write(initCommand);
            }
        }
        if (pm.printerThread == null) {
            pm.printerThread = new PrinterThread();
            ThreadManager.getInstance().startThread(pm.printerThread, "PrinterThread");
        }
        if (pm.printThread == null) {
            pm.printThread = new PrintThread();
            ThreadManager.getInstance().startThread(pm.printThread, "PrintThread");
        }
        if (pm.statusThread == null) {
            pm.statusThread = new PrinterStatusThread();
            ThreadManager.getInstance().startThread(pm.statusThread, "PrinterStatusThread");
        }
        // A type 2 command ends construction; it lands behind anything still in commandQueue,
        // because the constructor never clears that queue.
        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 2;
        sendCommand(printCommand);
    }


    /**
     * <p>setDensity</p> 设置打印浓度
     *
     * @param density 浓度
     */
    public static void setDensity(int density) {
        // Stored in both classes; no range check is applied.
        PrinterUtils.density = density;
        PrinterManager.density = density;
    }


    /**
     * <p>setLeftMargin</p> 设置左侧间距
     *
     * @param mleft 左侧间距，低字节和高字节分别发送
     */
    public static void setLeftMargin(int mleft) {
        // Splits the margin into high and low bytes: 300 gives nH 1 and nL 44, so 29,76,44,1 is
        // queued. The mask keeps nL within 0..255, so j is never replaced; only nH can fall back
        // to 0, either from a negative margin through the sign-keeping shift or from a large one,
        // as 70000 gives nH 273, sent as 0 with low byte 112.
        int nH = mleft >> 8;
        int nL = mleft & 0xFF;
        int i = nH < 0 || nH > 255 ? 0 : nH;
        int j = nL < 0 || nL > 255 ? 0 : nL;

        Logger.debug("IminPrintUtils_", "setLeftMargin ==> ");

        // Low byte precedes high byte, the same little-endian order used for the length in
        // storeQrCodeData.
        byte[] result = toBytes(29, 76, j, i);

        {
            PrintCommand printCommand = new PrintCommand();
            printCommand.type = 3;
            printCommand.data = result;
            sendCommand(printCommand);
        }

    }


    /**
     * <p>setPageFormat</p> 设置纸张格式
     *
     * @param format 格式：0-80mm（576 点），1-58mm（384 点）
     */
    public static void setPageFormat(int format) {
        Logger.debug("IminPrintUtils_", "setPageFormat==   " + format);

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 13;
        // Only 1 selects 384 dots; every other value, including out-of-range ones such as 2 or -1,
        // selects 576.
        printCommand.intValue = format == 1 ? 384 : 576;
        sendCommand(printCommand);
    }


    /**
     * <p>setStatus</p> 设置打印机状态
     *
     * @param mode 状态
     */
    public static void setStatus(int mode) {
        // Writing under the class lock pairs with getStatus, which reads under the same lock, so
        // other threads see the latest value.
        synchronized (PrinterUtils.class) {
            status = mode;
        }

    }


    /**
     * <p>setQrCodeErrorCorrectionLevel</p> 设置二维码纠错等级
     *
     * @param level 纠错等级 48-51，超出范围时使用 48
     */
    public static void setQrCodeErrorCorrectionLevel(int level) {
        // Levels outside 48..51 fall back to 48. The fourth and fifth bytes, 3 and 0, count the
        // three bytes after them, as storeLen does for stored data.
        int out = level >= 48 && level <= 51 ? level : 48;
        byte[] a = toBytes(29, 40, 107, 3, 0, 49, 69, out);
        Logger.debug("IminPrintUtils_", "setQrCodeErrorCorrectionLev ==> ");

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 3;
        printCommand.data = a;
        sendCommand(printCommand);
    }


    /**
     * <p>setQrCodeSize</p> 设置二维码尺寸
     *
     * @param size 1-14，超出范围时使用 1
     */
    public static void setQrCodeSize(int size) {
        // Sizes outside 1..14 become 1, not the nearest bound, so 20 sends 1 rather than 14.
        int moduleSize = size < 1 || size > 14 ? 1 : size;
        byte[] a = toBytes(29, 40, 107, 3, 0, 49, 67, moduleSize);
        Logger.debug("IminPrintUtils_", "setQrCodeSize ==> ");

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 3;
        printCommand.data = a;
        sendCommand(printCommand);
    }


    /**
     * <p>setTextLineSpacing</p> 设置行间距
     *
     * @param spacing 行间距
     */
    public static void setTextLineSpacing(float spacing) {
        Logger.debug("IminPrintUtils_", "setTextLineSpacing:");
        float n = spacing;
        // Zero and negative spacing become 1; positive values, fractions included, pass through
        // unchanged.
        if (spacing < 0 || spacing == 0) {
            n = 1;
        }

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 11;
        printCommand.floatValue = n;
        sendCommand(printCommand);
    }


    /**
     * <p>setTextSize</p> 设置文字大小
     *
     * @param textSize 文字大小
     */
    public static void setTextSize(int textSize) {
        Logger.debug("IminPrintUtils_", "setTextSize:" + textSize);

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 8;
        // The int size travels in floatValue; no range check is made here.
        printCommand.floatValue = textSize;
        sendCommand(printCommand);
    }


    /**
     * <p>setTextTypeface</p> 设置字体
     *
     * @param typeface 字体
     */
    public static void setTextTypeface(Typeface typeface) {
        Logger.debug("IminPrintUtils_", "setTextTypeface:");
        Typeface n = typeface;
        // A null typeface is replaced by Typeface.DEFAULT, so the queued command always carries a
        // typeface.
        if (typeface == null) {
            n = Typeface.DEFAULT;
        }

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 6;
        printCommand.typeface = n;
        sendCommand(printCommand);
    }


    /**
     * <p>setTextWidth</p> 设置文字宽度
     *
     * @param width 宽度
     */
    public static void setTextWidth(int width) {
        Logger.debug("IminPrintUtils_", "setTextWidth:");

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 12;
        printCommand.intValue = width;
        sendCommand(printCommand);
    }


    /**
     * <p>storeQrCodeData</p> 存储二维码数据<br/>
     *
     * @param qrcode 二维码数据
     */
    public static void storeQrCodeData(String qrcode) {
        byte[] buffer;
        // Null or empty data returns before anything is queued; TextUtils.isEmpty covers both
        // cases.
        if (TextUtils.isEmpty(qrcode))
            return;
        try {
            Logger.debug("IminPrintUtils_", "storeQrCodeDataInStorage ==> ");

            // UTF-8 encoding means lengths count bytes, not characters. storeLen adds the three
            // bytes 49,80,48 that follow the length pair. For "ABC": 3 bytes, storeLen 6, p1 6, p2
            // 0, an 11-byte buffer. For 300 bytes, storeLen 303 gives p1 47 and p2 1. Above 65532
            // data bytes the byte cast drops the higher bits of the length.
            byte[] bytes = qrcode.getBytes(StandardCharsets.UTF_8);
            int storeLen = bytes.length + 3;
            byte p1 = (byte) (storeLen & 0xFF);
            byte p2 = (byte) (storeLen >> 8);
            buffer = new byte[bytes.length + 8];
            buffer[0] = 29;
            buffer[1] = 40;
            buffer[2] = 107;
            buffer[3] = p1;
            buffer[4] = p2;
            buffer[5] = 49;
            buffer[6] = 80;
            buffer[7] = 48;
            System.arraycopy(bytes, 0, buffer, 8, bytes.length);
            Logger.debug("IminPrintUtils_", "usbPrinter  QrCodeData ==> " + Arrays.toString(buffer));

            PrintCommand printCommand = new PrintCommand();
            printCommand.type = 3;
            printCommand.data = buffer;
            sendCommand(printCommand);

            return;
        } catch (Exception e) {
            // Any failure is printed and swallowed; a command is queued only once the whole buffer
            // is built.
            e.printStackTrace();
        }
    }


    /**
     * @param mCommand 放入命令队列的命令
     */
    public static void sendCommand(PrintCommand mCommand) {
        Logger.debug("IminPrintUtils_", "" + mCommand);
        // offer on an unbounded LinkedBlockingDeque adds at the tail without blocking, so commands
        // keep call order, which the align, print, reset-to-left sequences in this class rely on.
        PrinterUtils.commandQueue.offer(mCommand);
    }


    /**
     * <p>getStatus</p> 获取打印机状态
     */
    public static int getStatus() {
        // Reads under the same class lock that setStatus writes under.
        synchronized (PrinterUtils.class) {
            return PrinterUtils.status;
        }
    }


    /**
     * <p>checkPrinterStatus</p> 校验打印机状态<br/>
     * 读取失败时返回 -1
     *
     * @param type 连接方式
     * @return int
     */
    public static int checkPrinterStatus(PrinterType type) {
        // Decides whether status may be read straight from USB: the listed model matches,
        // including any model name containing Max or MAX, force a direct read; otherwise it is
        // allowed only when neither the SPI model check nor usesSpi holds.
        boolean readUsbDirectly = false;

        if (PrintCache.getPrinterModel().equals("") ||
                PrintCache.getPrinterModel().equals("") ||
                PrintCache.getPrinterModel().equals("") ||
                PrintCache.getPrinterModel().contains("Max") ||
                PrintCache.getPrinterModel().contains("MAX") ||
                Build.MODEL.startsWith("") ||
                Build.MODEL.startsWith("") ||
                Build.MODEL.startsWith("")
        ) {
            readUsbDirectly = true;
        } else {
            if (PrinterManager.isSpiModel() || PrinterManager.getInstance().usesSpi()
            ) {
                readUsbDirectly = false;
            } else {
                readUsbDirectly = true;
            }

        }

        //打印队列和查询指令都为空时才直接读取 USB 状态
        if (readUsbDirectly && PrinterUtils.commandQueue.size() == 0 && PrinterStatusThread.requests.size() == 0) {
            // Set whenever this path is taken, before the usesSpi check, so it is set even when no
            // USB read follows.
            PrintThread.bufferCleared = true;

            if (!PrinterManager.getInstance().usesSpi()) {
                // data receives the two status bytes; len stays -1 unless a transfer runs, and a
                // non-positive len leads to the stored-status fallback at the end.
                byte[] data = new byte[2];
                int len = -1;
                UsbPrinter mUsbPrinter = UsbPrinter.getInstance();
                byte[] state = {};

                synchronized (mUsbPrinter) {
                    // A fresh 4096-byte buffer takes, within 100 ms, whatever is already waiting
                    // on the in endpoint before the request is written; that result is only
                    // logged.
                    mUsbPrinter.readBuffer = new byte[4096];

                    Logger.debug("IminPrintUtils_UsbPrinter", "" + (mUsbPrinter.connection == null || mUsbPrinter.inEndpoint == null || mUsbPrinter.outEndpoint == null));

                    // Connection and both endpoints must all exist; otherwise len is set to -1 and
                    // the method falls back.
                    if (mUsbPrinter.connection != null && mUsbPrinter.inEndpoint != null && mUsbPrinter.outEndpoint != null) {
                        mUsbPrinter.connection.bulkTransfer(mUsbPrinter.inEndpoint, mUsbPrinter.readBuffer, mUsbPrinter.readBuffer.length, 100);

                        Logger.debug("IminPrintUtils_UsbPrinter", "" + (mUsbPrinter.readBuffer[0] & 0xFF));

                        // write(3, state) is called before the reply is read; its return value is
                        // logged and then replaced by the read result.
                        len = mUsbPrinter.write(3, state);

                        Logger.debug("IminPrintUtils_UsbPrinter", "11111------222> len==  " + len + "     2   , bufRead==> " + Arrays.toString(data));

                        // A caller waits on the printer's monitor while busy is held elsewhere,
                        // then claims it; the nested synchronized on the same object is reentrant,
                        // and wait releases the monitor so the holder can clear busy. Interrupts
                        // are swallowed and the loop waits again.
                        synchronized (mUsbPrinter) {
                            while (mUsbPrinter.busy) {
                                try {
                                    mUsbPrinter.wait();
                                } catch (Exception e) {
                                }
                            }

                            mUsbPrinter.busy = true;
                        }

                        try {
                            // Reads up to 2 bytes with a 5 second timeout; len is the number of
                            // bytes read, or negative on failure or timeout.
                            len = mUsbPrinter.connection.bulkTransfer(mUsbPrinter.inEndpoint, data, 2, 5 * 1000);


                            Logger.debug("IminPrintUtils_UsbPrinter", "" + Arrays.toString(data) + "   ,len==>  " + len);

                            if (len > 0) {
                                Logger.debug("IminPrintUtils_UsbPrinter", "" + (data[0] & 0xFF));
                            } else {
                                Logger.debug("IminPrintUtils_UsbPrinter", " no data ");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        // busy is cleared and waiters woken even after an exception, because the
                        // catch above swallows it before this block runs.
                        synchronized (mUsbPrinter) {
                            mUsbPrinter.busy = false;
                            mUsbPrinter.notifyAll();
                        }

                    } else {
                        len = -1;
                    }
                }

                Log.d("IminPrintUtils_", "" + Arrays.toString(data));

                // For models whose name contains the matched string the second byte holds the
                // status, and 0 there yields -1; other models parse the first byte. With len 1
                // only data[0] is filled, so data[1] keeps its initial 0.
                if (len > 0) {

                    if (PrinterManager.getInstance().getModel().contains("Swift")) {
                        if (data[1] != 0) {
                            return PrinterManager.parseStatus(data[1]);
                        } else {
                            return -1;
                        }
                    } else {
                        return PrinterManager.parseStatus(data[0]);
                    }

                }
            }
        }

        Log.d("IminPrintUtils_",
                "传入的参数===》1:  UsbPrinter.getInstance().isOpenPrinter ==>  " + UsbPrinter.getInstance().isOpenPrinter);
        // Fallback: with SPI in use or the USB printer open, any type but BLUETOOTH waits 200 ms
        // and returns the stored status; BLUETOOTH or a closed connection ends at -1.
        if (PrinterManager.getInstance().usesSpi() || UsbPrinter.getInstance().isOpenPrinter) {
            switch (type) {
                case BLUETOOTH:
                    break;
                default:
                    SystemClock.sleep(200L);
                    return getStatus();
            }
        }

        return -1;
    }


    /**
     * <p>initPrinter</p> 初始化<br/>
     *
     * @param type 对接打印机方式
     */
    public static void initPrinter(PrinterType type) {
        Log.i("IminPrintUtils_", " SDK initPrinter:" + type + " ，当前打印机状态==》    " + PrinterUtils.getStatus());

        // The static type is updated first, while PrinterManager.connectType still holds the
        // previous connection, so switching, say from USB to SPI, clears every buffer.
        connectType = type.value;

        //连接方式与之前不同时，清空所有缓存的数据
        if (PrinterManager.connectType != connectType) {
            clearBuffers();
        }
        PrinterManager pm = PrinterManager.getInstance();
        StringBuilder builder = new StringBuilder(" SDK initPrinter:111  ").append(type).append("     ");
        int printerStatus;
        // Read under the PrinterManager class lock, here only for the log line.
        synchronized (PrinterManager.class) {
            printerStatus = PrinterManager.printerStatus;
        }
        Logger.trace("IminPrintUtilsTH", builder.append(printerStatus).toString());
        PrinterManager.connectType = type.value;
        // Reconnects only when needed: the SPI path when the manager's status is -1, USB when the
        // printer is not yet open, clearing pending status requests first. A type that is neither
        // USB nor served over SPI skips this step.
        if (pm.usesSpi()) {
            int currentStatus;
            synchronized (PrinterManager.class) {
                currentStatus = PrinterManager.printerStatus;
            }
            if (currentStatus == -1) {
                PrinterStatusThread.requests.clear();
                PrinterManager.initSpiPrinter();
                pm.reconnect();
            }
        } else if (type == PrinterType.USB) {
            PrinterManager.usbPrinter = UsbPrinter.getInstance();
            if (!UsbPrinter.getInstance().isOpenPrinter) {
                PrinterStatusThread.requests.clear();
                PrinterManager.usbPrinter.openPrinter();
                pm.reconnect();
                Logger.info("IminPrintUtilsTH", "getClearPrint  ");
                // After reopening USB, the same 27,64 init sequence the constructor sends goes
                // straight to PrinterManager.sendData, not through commandQueue.
                PrinterManager.sendData(new byte[]{27, 64});
            }
        }
        // Each worker thread is started only when its reference is null, so repeated initPrinter
        // calls do not start duplicates.
        if (pm.readThread == null) {
            pm.readThread = new ReadThread();
            ThreadManager.getInstance().startThread(pm.readThread, "USBReadThread");
        }
        if (pm.printerThread == null) {
            pm.printerThread = new PrinterThread();
            ThreadManager.getInstance().startThread(pm.printerThread, "PrinterThread");
        }
        if (pm.printThread == null) {
            pm.printThread = new PrintThread();
            ThreadManager.getInstance().startThread(pm.printThread, "PrintThread");
        }
        if (pm.statusThread == null) {
            pm.statusThread = new PrinterStatusThread();
            ThreadManager.getInstance().startThread(pm.statusThread, "PrinterStatusThread");
        }
        // With a known status, pending commands are discarded and a single type 1 command carrying
        // the printer type is queued; with status -1 the queue is kept and nothing is added.
        if (getStatus() != -1) {
            commandQueue.clear();
            PrintCommand printCommand = new PrintCommand();
            printCommand.type = 1;
            printCommand.printerType = type;
            sendCommand(printCommand);
        }
    }

    /**
     * Drops every pending item held here plus PrinterManager's command and data caches, then sets
     * PrintThread.bufferCleared; initPrinter calls it when the connection type changes.
     */
    public static void clearBuffers() {
        Logger.debug("IminPrintUtils_", "clearTransPrintBuffer: commit= ");

        //清空所有的数据
        PrinterUtils.pageBuffers.clear();
        PrinterUtils.pendingRequests.clear();
        PrinterUtils.pendingBitmaps.clear();
        PrinterUtils.commandQueue.clear();

        PrinterManager.commandCache.clear();

        PrinterManager.dataCache.clear();


        PrintThread.bufferCleared = true;
    }


    /**
     * <p>toBytes</p> int 数组转 byte 数组<br/>
     *
     * @param values 数字数组
     * @return byte[]
     */
    public static byte[] toBytes(int... values) {
        // Each int is narrowed to its low 8 bits: 27 stays 27, 255 becomes -1, 256 becomes 0;
        // callers range-check first where it matters.
        byte[] buffer = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            buffer[i] = (byte) values[i];
        }
        return buffer;
    }

    /**
     * <p>printPartialCut</p> 半切
     */
    public static void printPartialCut() {
        Logger.debug("IminPrintUtils_", "printAndLineFeed= ");
        // Queued as raw bytes like every type 3 command, so the cut follows whatever was queued
        // before it.
        byte[] result = toBytes(29, 86, 1);

        PrintCommand mCommand = new PrintCommand();
        mCommand.type = 3;
        mCommand.data = result;
        sendCommand(mCommand);

    }

    /**
     * <p>printAndFeedPaper</p> 走纸<br/>
     * 超出 0-255 时使用 100
     *
     * @param value 0-255
     */
    public static void printAndFeedPaper(int value) {
        Logger.debug("IminPrintUtils_", "printAndFeedPaper printAndFeedPaper= " + value);

        int i = value;
        // Values outside 0..255 use 100 rather than a bound, so 300 sends 100, not 255.
        if (value < 0 || value > 255) {
            i = 100;
        }
        byte[] result = toBytes(27, 74, i);

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 3;
        printCommand.data = result;
        sendCommand(printCommand);
    }

    /**
     * <p>printLineFeed</p> 换行
     */
    public static void printLineFeed() {
        Logger.debug("IminPrintUtils_", "printAndLineFeed= ");
        byte[] result = toBytes(10);

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 3;
        printCommand.data = result;
        sendCommand(printCommand);
    }


    /**
     * <p>printAntiWhiteText</p> 打印反白文本
     *
     * @param text 文本内容
     */
    public static void printAntiWhiteText(String text) {
        // Null, empty and the literal "null" are ignored, for instance text produced by
        // concatenating a null reference.
        if (text == null || text.length() == 0 || text.equals("") || text.equals("null")) {
            return;
        }

        Logger.info("IminPrintUtils_", "接收到要打印的文字 printAntiWhiteText  " + text);

        PrintCommand mCommand = new PrintCommand();
        // Same type 29 as printText; antiWhite true with intValue 1 marks reversed text, where
        // printText sends intValue 0 and leaves antiWhite unset.
        mCommand.type = 29;
        mCommand.text = text;
        mCommand.antiWhite = true;
        mCommand.intValue = 1;
        sendCommand(mCommand);

    }


    /**
     * <p>printBarCode</p> 打印条形码<br/>
     *
     * @param barCodeType 条形码类型
     * @param content     条形码内容
     */
    public static void printBarCode(int barCodeType, String content) {
        Logger.debug("IminPrintUtils_",
                "  printBarCode ==> " + barCodeType + "    " + content);
        // Encoding is left to BarCodeEncoder.encode; a null result queues nothing.
        byte[] res = BarCodeEncoder.encode(barCodeType, content);
        if (res == null) {
            return;
        }

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 3;
        printCommand.data = res;
        sendCommand(printCommand);

    }


    /**
     * <p>printBarCodeWithAlign</p> 按指定对齐方式打印条形码，打印后恢复居左<br/>
     *
     * @param content     条形码内容
     * @param barCodeType 条形码类型
     * @param align       对齐方式：0-居左，1-居中，2-居右
     */
    public static void printBarCodeWithAlign(String content, int barCodeType, int align) {
        // Alignment outside 0..2 becomes 0, left.
        int alignment = align;

        if (align < 0 || align > 2) {
            alignment = 0;
        }

        // The alignment command is queued before encoding, so when encode returns null the method
        // returns with that command already queued and no reset after it.
        setCodeAlignment(alignment);
        byte[] res = BarCodeEncoder.encode(barCodeType, content);
        if (res == null) return;

        Logger.debug("IminPrintUtils_",
                "  printBarCode ==> " + barCodeType + "    " + content);

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 3;
        printCommand.data = res;
        sendCommand(printCommand);
        // Resetting to 0 makes later content print left-aligned, whatever alignment was active
        // before the call.
        setCodeAlignment(0);
    }


    /**
     * <p>printColumnsText</p> 打印多列文本<br/>
     *
     * @param colsTextArr  内容数组
     * @param colsWidthArr 宽度数组
     * @param colsAlign    对齐数组
     * @param colsTextSize 字号数组
     */
    public static void printColumnsText(String[] colsTextArr, int[] colsWidthArr, int[]
            colsAlign, int[] colsTextSize) {

        // All four arrays must have equal length; a mismatch is logged and nothing is queued. The
        // arrays are stored by reference, so changing them after the call changes the queued
        // command.
        if (colsTextArr.length != colsWidthArr.length || colsWidthArr.length != colsAlign.length || colsAlign.length != colsTextSize.length) {
            Log.i("IminPrintUtils_", "incorrect parameter length");
            return;
        } else {
            Logger.debug("IminPrintUtils_", "printColumnsText==   " + colsTextArr.length + "   " + colsWidthArr.length + "  " + colsAlign.length + "  " + colsTextSize.length);

            PrintCommand mCommand = new PrintCommand();
            mCommand.type = 15;
            mCommand.columnTexts = colsTextArr;
            mCommand.columnWidths = colsWidthArr;
            mCommand.columnAligns = colsAlign;
            mCommand.columnTextSizes = colsTextSize;
            mCommand.antiWhite = false;
            sendCommand(mCommand);
        }
    }


    /**
     * <p>printMultiBitmap</p> 打印多张图片，打印后恢复居左
     *
     * @param align      对齐方式  0-居左，1-居中，2-居右
     * @param bitmapList 图片集合
     */
    public static void printMultiBitmap(int align, ArrayList bitmapList) {
        int alignment = align;
        if (align < 0 || align > 2) {
            alignment = 0;
        }

        // An empty list returns before any alignment command, so nothing is queued; otherwise the
        // clamped alignment is sent both as a raw command before the images and inside the type 24
        // command.
        if (bitmapList.size() == 0) return;
        Logger.debug("IminPrintUtils_", "printMultiBitmap==   ");

        setCodeAlignment(alignment);

        PrintCommand mCommand = new PrintCommand();
        mCommand.type = 24;
        mCommand.alignment = alignment;
        mCommand.bitmaps = bitmapList;
        sendCommand(mCommand);
        setCodeAlignment(0);

    }


    /**
     * <p>printQrCodeAligned</p> 按指定对齐方式打印二维码，打印后恢复居左<br/>
     *
     * @param align  对齐方式：0-居左，1-居中，2-居右
     * @param qrCode 二维码内容
     */
    public static void printQrCodeAligned(int align, String qrCode) {
        // Null, empty and "null" are skipped. Four commands follow in order: set alignment, store
        // the data, print the stored symbol with 29,40,107,3,0,49,81,48, then reset alignment to
        // left.
        if (qrCode == null || qrCode.length() == 0 || qrCode.equals("null")) {
            return;
        }

        {
            Logger.debug("IminPrintUtils_", "printQrCode ==> ");

            setCodeAlignment(align < 0 || align > 2 ? 0 : align);
            storeQrCodeData(qrCode);
            byte[] result = toBytes(29, 40, 107, 3, 0, 49, 81, 48);

            PrintCommand printCommand = new PrintCommand();
            printCommand.type = 3;
            printCommand.data = result;
            sendCommand(printCommand);

            setCodeAlignment(0);
        }

    }

    /**
     * <p>printQrCode</p> 打印二维码<br/>
     * 不改变当前对齐方式
     *
     * @param qrCode 二维码内容
     */
    public static void printQrCode(String qrCode) {
        if (qrCode == null || qrCode.length() == 0 || qrCode.equals("null")) {
            return;
        }

        {
            Logger.debug("IminPrintUtils_", "printQrCode ==> ");
            // Stores then prints without touching alignment, so the symbol uses whatever alignment
            // earlier commands left in place.
            storeQrCodeData(qrCode);
            byte[] result = toBytes(29, 40, 107, 3, 0, 49, 81, 48);

            PrintCommand printCommand = new PrintCommand();
            printCommand.type = 3;
            printCommand.data = result;
            sendCommand(printCommand);
        }
    }


    /**
     * <p>printSingleBitmap</p> 打印单张图片
     *
     * @param bitmap 图片
     */
    public static void printSingleBitmap(Bitmap bitmap) {
        Logger.debug("IminPrintUtils_", "printSingleBitmap==   ");

        // A null bitmap queues nothing; the log line comes before the check, so it is written even
        // then.
        if (bitmap == null) return;
        PrintCommand mCommand = new PrintCommand();
        mCommand.type = 21;
        mCommand.bitmap = bitmap;
        sendCommand(mCommand);


    }


    /**
     * <p>printSingleBitmapAligned</p> 按指定对齐方式打印单张图片，打印后恢复居左<br/>
     *
     * @param bitmap 图片
     * @param align  对齐方式：0-居左，1-居中，2-居右
     */
    public static void printSingleBitmapAligned(Bitmap bitmap, int align) {
        int alignment = align;
        if (align < 0 || align > 2) {
            alignment = 0;
        }
        if (bitmap == null) return;
        Logger.debug("IminPrintUtils_", "printSingleBitmap==   ");

        setCodeAlignment(alignment);
        PrintCommand mCommand = new PrintCommand();
        // Type 23, unlike type 21 in printSingleBitmap, also carries the clamped alignment.
        mCommand.type = 23;
        mCommand.alignment = alignment;
        mCommand.bitmap = bitmap;
        sendCommand(mCommand);
        setCodeAlignment(0);

    }


    /**
     * <p>printText</p> 打印文本<br/>
     *
     * @param text 文本内容
     */
    public static void printText(String text) {
        // Same filtering as printAntiWhiteText; intValue 0 marks normal text.
        if (text == null || text.length() == 0 || text.equals("") || text.equals("null")) {
            return;
        }

        Logger.info("IminPrintUtils_", "printText   printText  " + text);

        PrintCommand mCommand = new PrintCommand();
        mCommand.type = 29;
        mCommand.text = text;
        mCommand.intValue = 0;
        sendCommand(mCommand);

    }


    /**
     * <p>sendRawData</p> 发送原生指令
     * <br/>入参为十六进制字符串
     *
     * @param rawData 十六进制字符串
     */
    public static void sendRawData(String rawData) {
        Logger.debug("IminPrintUtils_", "sendRAWData= ");
        byte[] result = null;
        // Hex text becomes bytes two characters at a time, case-insensitive because of
        // toUpperCase: "1b40" gives 27 and 64. len rounds down, so an odd-length string loses its
        // last character.
        if (rawData != null && !rawData.equals("")) {
            String str = rawData.toUpperCase();
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            char[] hexChars = str.toCharArray();

            for (int i = 0; i < buffer.length; i++) {
                int pos = i * 2;
                // indexOf returns -1 for a non-hex character; the byte cast keeps -1 and the shift
                // makes high -16, so a bad digit in either place nulls buffer and stops the loop.
                // For '4','0', high is 64 and low 0.
                int high = (byte) "0123456789ABCDEF".indexOf(hexChars[pos]) << 4;
                byte low = (byte) "0123456789ABCDEF".indexOf(hexChars[pos + 1]);
                if (high < 0 || low < 0) {
                    buffer = null;
                    break;
                }
                buffer[i] = (byte) (low | high);
            }
            // Null, empty and invalid input all leave data null, and a type 3 command is still
            // queued with it.
            result = buffer;
        }

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 3;
        printCommand.data = result;
        sendCommand(printCommand);
    }


    /**
     * <p>setAlignment</p> 设置当前对齐方式<br/>
     *
     * @param position 对齐方式
     */
    public static void setAlignment(int position) {
        Logger.debug("IminPrintUtils_", "setAlignment   " + position);

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 4;
        // Position is passed unchecked as a type 4 command, unlike setCodeAlignment, which clamps
        // and sends raw bytes.
        printCommand.alignment = position;
        sendCommand(printCommand);
    }


    /**
     * <p>setBarCodeContentPrintPos</p> 设置条形码字符串打印位置<br/>
     *
     * @param textPrintPos 位置代码 0-3，超出范围时使用 0
     */
    public static void setBarCodeContentPrintPos(int textPrintPos) {
        int i = textPrintPos;
        // Positions outside 0..3 become 0.
        if (textPrintPos < 0 || textPrintPos > 3) {
            i = 0;
        }
        Logger.debug("IminPrintUtils_", "setBarCodeContentPrintPos ==> ");

        byte[] res = toBytes(29, 72, i);

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 3;
        printCommand.data = res;
        sendCommand(printCommand);
    }


    /**
     * <p>setBarCodeHeight</p> 设置条形码高度
     *
     * @param h 条形码高度
     */
    public static void setBarCodeHeight(int h) {
        Logger.debug("IminPrintUtils_", "  setBarCodeHeight ==> " + h);

        int i = h;
        // For the listed model matches heights are first capped at 247; then anything outside
        // 1..255 becomes 70. Order matters: on a matching model 300 is capped to 247 and kept, on
        // any other model 300 becomes 70; 0 becomes 70 everywhere.
        if (PrintCache.getPrinterModel().contains("") ||
                PrintCache.getPrinterModel().equals("") ||
                PrintCache.getPrinterModel().equals("") ||
                PrintCache.getPrinterModel().contains("Swift") ||
                Build.MODEL.contains("")
        ) {
            if (i > 247) i = 247;
        }
        if (i < 1 || i > 255) {
            i = 70;
        }
        byte[] res = toBytes(29, 104, i);
        Logger.debug("IminPrintUtils_", "  setBarCodeHeight 11==> " + i);
        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 3;
        printCommand.data = res;
        sendCommand(printCommand);
    }


    /**
     * <p>setBarCodeWidth</p> 设置条形码宽度
     *
     * @param w 条形码宽度（1-6）
     */
    public static void setBarCodeWidth(int w) {
        int i = w;
        // Widths outside 1..6 become 1, and the logged value is the clamped one.
        if (w < 1 || w > 6) {
            i = 1;
        }
        Logger.debug("IminPrintUtils_", "  setBarCodeWidth ==> " + i);

        byte[] res = toBytes(29, 119, i);


        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 3;
        printCommand.data = res;
        sendCommand(printCommand);
    }


    /**
     * <p>setCodeAlignment</p> 设置条码、二维码和图片的对齐方式
     *
     * @param position 对齐方式：0-居左，1-居中，2-居右
     */
    public static void setCodeAlignment(int position) {
        Logger.info("IminPrintUtils_", "setCodeAlignment  " + position);
        int i = position;
        // Positions outside 0..2 become 0 before 27,97,n is queued; the aligned print methods call
        // this before and after their content.
        if (position < 0 || position > 2) {
            i = 0;
        }
        byte[] result = toBytes(27, 97, i);

        PrintCommand printCommand = new PrintCommand();
        printCommand.type = 3;
        printCommand.data = result;
        sendCommand(printCommand);
    }


    /**
     * Values outside 0..3 become 0. storeDoubleQrCode writes the value as a raw byte in one branch
     * and maps 1, 2 and 3 to 0x31..0x33 in the other.
     */
    public final void setQrAlign(int qrAlign) {
        int i = qrAlign;
        if (qrAlign < 0 || qrAlign > 3) {
            i = 0;
        }
        this.qrAlign = i;
    }

    /**
     * Not range-checked; storeDoubleQrCode keeps only the low 8 bits, so 300 is written as 44.
     */
    public final void setQrWidth(int qrWidth) {
        this.qrWidth = qrWidth;
    }

    /**
     * Offsets outside 0..40 become 0.
     */
    public final void setQrOffset(int qrOffset) {
        int i = qrOffset;
        if (qrOffset < 0 || qrOffset > 40) {
            i = 0;
        }
        this.qrOffset = i;
    }

    public final void setQrAlignSecond(int qrAlignSecond) {
        int i = qrAlignSecond;
        if (qrAlignSecond < 0 || qrAlignSecond > 3) {
            i = 0;
        }
        this.qrAlignSecond = i;
    }

    /**
     * Also unchecked and narrowed to a byte on use; the constructor's -64 is written as 0xC0.
     */
    public final void setQrSpacing(int qrSpacing) {
        this.qrSpacing = qrSpacing;
    }

    public final void setQrOffsetSecond(int qrOffsetSecond) {
        int i = qrOffsetSecond;
        if (qrOffsetSecond < 0 || qrOffsetSecond > 40) {
            i = 0;
        }
        this.qrOffsetSecond = i;
    }


    /**
     * <p>setDoubleQrSize</p> 设置双二维码大小<br/>
     * 超出 1-15 时使用 4
     *
     * @param qrSize 双二维码大小
     */
    public final void setDoubleQrSize(int qrSize) {
        Logger.info("IminPrintUtils_", "setDoubleQRSize  ");

        int i = qrSize;
        // Sizes outside 1..15 fall back to 4, the value the field initializer and constructor use.
        if (qrSize < 1 || qrSize > 15) {
            i = 4;
        }
        this.qrSize = i;
    }


    /**
     * <p>setUsePrinterFlag</p> 设置使用打印机标志，变化时重新连接打印机
     *
     * @param usePrinterFlag usePrinterFlag
     */
    public final void setUsePrinterFlag(boolean usePrinterFlag) {
        PrinterManager pm = PrinterManager.getInstance();

        // Setting the same value again returns early, so no reconnect happens.
        if (pm.usePrinterFlag == usePrinterFlag)
            return;

        pm.usePrinterFlag = usePrinterFlag;
        // A changed flag reconnects by the manager's current type: SPI reinitializes the serial
        // printer, USB reopens the singleton, both clearing pending status requests first. Other
        // types only store the flag.
        if (PrinterManager.connectType == PrinterType.SPI.value) {
            PrinterStatusThread.requests.clear();
            PrinterManager.initSpiPrinter();
            pm.reconnect();
        } else if (PrinterManager.connectType == PrinterType.USB.value) {
            PrinterManager.usbPrinter = UsbPrinter.getInstance();
            PrinterStatusThread.requests.clear();
            PrinterManager.usbPrinter.openPrinter();
            pm.reconnect();
        }
    }


    /**
     * <p>storeDoubleQrCode</p> 打印双二维码<br/>
     * 每个二维码数据不能超过 255 字节
     *
     * @param leftData  leftData
     * @param rightData rightData
     */
    public final void storeDoubleQrCode(String leftData, String rightData) {
        // Both strings must be non-empty; the device checks then choose between two layouts.
        if (TextUtils.isEmpty(leftData) || TextUtils.isEmpty(rightData))
            return;
        if (!UsbPrinter.isLegacyQrDevice() && !UsbPrinter.isLegacyQrVariant()) {

            Logger.info("IminPrintUtils_", "printDoubleQR  ");

            byte[] OUT_DATA = null;
            try {
                Charset charset = StandardCharsets.UTF_8;
                byte[] b = leftData.getBytes(charset);
                byte[] c = rightData.getBytes(charset);
                // Each length must fit the single byte it is written into; the exception is caught
                // at the end, so oversized data queues nothing.
                if (b.length > 255 || c.length > 255) {
                    throw new IllegalArgumentException("The length of the qr code data exceeds 255");
                }
                // Layout is a ten-byte header, the left data, a six-byte block for the right code,
                // then the right data. For "AB" and "XYZ": len1 8, len2 9, OUT_DATA of 21 bytes,
                // right block starting at index 12.
                int len1 = b.length + 6;
                int len2 = c.length + 6;
                OUT_DATA = new byte[len1 + len2 + 4];
                OUT_DATA[0] = 31;
                OUT_DATA[1] = 81;
                OUT_DATA[2] = 2;
                OUT_DATA[3] = (byte) qrSize;
                OUT_DATA[4] = 0;
                OUT_DATA[5] = (byte) qrWidth;
                OUT_DATA[6] = 0;
                OUT_DATA[7] = (byte) b.length;
                OUT_DATA[8] = (byte) qrAlign;
                OUT_DATA[9] = (byte) qrOffset;
                System.arraycopy(b, 0, OUT_DATA, 10, b.length);
                byte[] secondQr = new byte[len2];
                secondQr[0] = 0;
                secondQr[1] = (byte) qrSpacing;
                secondQr[2] = 0;
                secondQr[3] = (byte) c.length;
                secondQr[4] = (byte) qrAlignSecond;
                secondQr[5] = (byte) qrOffsetSecond;
                System.arraycopy(c, 0, secondQr, 6, c.length);
                System.arraycopy(secondQr, 0, OUT_DATA, 10 + b.length, len2);
                PrintCommand mCommand = new PrintCommand();
                mCommand.type = 3;
                mCommand.data = OUT_DATA;
                sendCommand(mCommand);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {

            if (TextUtils.isEmpty(leftData) || TextUtils.isEmpty(rightData))
                return;

            try {

                Charset charset = StandardCharsets.UTF_8;
                byte[] a = leftData.getBytes(charset);
                byte[] b = rightData.getBytes(charset);

                // Width and spacing are narrowed into the four-byte header; the rest of the
                // command is joined from separately named pieces with ByteArrayUtils.concat.
                byte[] HEADE = {0x1A, 0x36, (byte) qrWidth, (byte) qrSpacing};
                byte[] MIDDLE_1 = {};
                // qrAlign 1, 2 and 3 map to 0x31, 0x32 and 0x33; 0 and anything else map to 0x30.
                // alignSecond below does the same for qrAlignSecond.
                byte alignFirst = (byte) (1 == qrAlign ? 0x31 : 2 == qrAlign ? 0x32 : 3 == qrAlign ? 0x33 : 0x30);
                byte[] MIDDLE_2 = {};
                // Each length is the data length plus 3, split into len % 256 and len / 256; 300
                // data bytes give 303, split into 47 and 1.
                int len_1 = leftData.getBytes().length + 3;
                byte[] lenByte_1 = {};
                lenByte_1[3] = (byte) (len_1 % 256);
                lenByte_1[4] = (byte) (len_1 / 256);

                byte[] middle1 = ByteArrayUtils.concat(lenByte_1, a);
                byte[] LAST_1 = {};

                byte alignSecond = (byte) (1 == qrAlignSecond ? 0x31 : 2 == qrAlignSecond ? 0x32 : 3 == qrAlignSecond ? 0x33 : 0x30);
                byte[] HEADE_2 = {};
                int len_2 = rightData.getBytes().length + 3;
                byte[] lenByte_2 = {};
                lenByte_2[3] = (byte) (len_2 % 256);
                lenByte_2[4] = (byte) (len_2 / 256);

                byte[] LAST = {};

                lenByte_2 = ByteArrayUtils.concat(lenByte_2, b);

                byte[] middle2 = ByteArrayUtils.concat(lenByte_2, LAST);

                byte[] mLast_1 = new byte[middle1.length + 36 + middle2.length];
                // Pieces are appended in order: header, the two middle parts, left length and
                // data, LAST_1, HEADE_2, then right length and data.
                mLast_1 = ByteArrayUtils.concat(HEADE, MIDDLE_1);
                mLast_1 = ByteArrayUtils.concat(mLast_1, MIDDLE_2);
                mLast_1 = ByteArrayUtils.concat(mLast_1, middle1);
                mLast_1 = ByteArrayUtils.concat(mLast_1, LAST_1);
                mLast_1 = ByteArrayUtils.concat(mLast_1, HEADE_2);
                mLast_1 = ByteArrayUtils.concat(mLast_1, middle2);
                PrintCommand printCommand = new PrintCommand();
                printCommand.type = 3;
                printCommand.data = mLast_1;
                PrinterUtils.sendCommand(printCommand);

            } catch (Exception e) {
                // Any exception in this branch is printed and swallowed; queuing is the last step,
                // so nothing partial is queued.
                e.printStackTrace();
            }


        }
    }

}
