/*
 * Builds a plain-text crash report from a description, the causing Throwable, any sections added
 * later and a system-details section. The constructor fills system details with eight entries,
 * each backed by a Callable. getCompleteReport assembles header pieces, a line picked from a fixed
 * list, the current time, the description and the cause's stack trace, then calls appendReport to
 * add the trimmed head frames, each added section and the system details. As each section is
 * added, addSectionSkipping trims the stack frames it shares with the cause, but only while
 * trimStackTrace is still true. saveToFile writes the complete report once, and later calls return
 * false.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CrashReport
{

	private static final Logger LOGGER = LogManager.getLogger();

	private final String description;
	private final Throwable cause;
	/**
	 * Created with this report as its owner and always appended last by appendReport; its entries
	 * are registered in the constructor.
	 */
	private final CrashReportCategory systemDetails = new CrashReportCategory(this, MessageKeys.strings[~0x5d17&23548]);
	/**
	 * Raw list of CrashReportCategory objects, cast back on every read; order of addition is the
	 * order they are appended.
	 */
	private final List sections = Lists.newArrayList();
	/**
	 * Set only after a successful write; while non-null, saveToFile refuses to write again.
	 */
	private File saveFile;
	/**
	 * Starts true and is cleared by addSectionSkipping; since it is only assigned inside the
	 * trimming branch, once it is false it stays false for this report.
	 */
	private boolean trimStackTrace = true;
	/**
	 * Head frames of the cause that lie above the first section; empty until addSectionSkipping
	 * fills it or appendReport falls back to the first section's top frame.
	 */
	private StackTraceElement[] trimmedStack = new StackTraceElement[0];
	private boolean reported = false;

	public CrashReport(String rawDescription, Throwable t)
	{
		this.description = rawDescription;
		this.cause = t;
		// Field initializers run before the constructor body, so systemDetails already exists when
		// its entries are registered here.
		this.registerSections();
	}

	/**
	 * Registers the entries of the system details section.
	 */
	private void registerSections()
	{

		// StateCallable is the only detail source built without a reference to this report.
		this.systemDetails.addDetail(MessageKeys.strings[~0x7d06&15081], new StaticInfoCallable(this));
		this.systemDetails.addDetail(MessageKeys.strings[0x62ea&~27909], new JvmInfoCallable(this));
		this.systemDetails.addDetail(MessageKeys.strings[0x4eef&~31764], new StateCallable());
		this.systemDetails.addDetail(MessageKeys.strings[0x16ec&~32016], new OsInfoCallable(this));
		this.systemDetails.addDetail(MessageKeys.strings[~0x2c02&10989], new JavaRuntimeCallable(this));
		this.systemDetails.addDetail(MessageKeys.strings[0x2eef&17134], new MemoryCallable(this));
		this.systemDetails.addDetail(MessageKeys.strings[0x2bff&1775], new JvmArgumentsCallable(this));
		this.systemDetails.addDetail(MessageKeys.strings[0xaf7&1784], new LauncherInfoCallable(this));
	}

	/**
	 * Rebuilds the whole text on every call, so the timestamp and the picked line can differ
	 * between calls.
	 */
	public String getCompleteReport()
	{
		if (!this.reported)
		{
			this.reported = true;
		}
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append(MessageKeys.strings[~0x3808&0xaf6]);
		stringbuilder.append(MessageKeys.strings[0xfff&~7432]);
		stringbuilder.append(pickRandomLine());
		stringbuilder.append(MessageKeys.strings[0x22f7&0x16f5]);
		stringbuilder.append(MessageKeys.strings[0x2fc&0x2ef8]);
		// SimpleDateFormat with no pattern uses the default pattern and locale of the running JVM.
		stringbuilder.append((new SimpleDateFormat()).format(new Date()));
		stringbuilder.append(StringTableQ.q[0x6065&0x871]);
		stringbuilder.append(MessageKeys.strings[0x32fd&~0x7d06]);
		stringbuilder.append(this.description);
		stringbuilder.append(MessageKeys.strings[0x6fd&~0x3508]);
		stringbuilder.append(this.getStackTraceText());
		stringbuilder.append(MessageKeys.strings[0x2fa&~0x3c04]);

		// Appends the same separator piece 87 times to draw a rule line.
		for (int i = 0; i < 87; ++i)
		{
			stringbuilder.append(MessageKeys.strings[0x12de&0x47dc]);
		}

		stringbuilder.append(MessageKeys.strings[0x62f5&~0x7d08]);
		this.appendReport(stringbuilder);
		return stringbuilder.toString();
	}

	/**
	 * Returns the stack trace of the Throwable that caused this crash report.
	 */
	public String getStackTraceText()
	{
		StringWriter stringwriter = null;
		PrintWriter printwriter = null;
		Throwable t = this.cause;

		// A message-less NullPointerException, StackOverflowError or OutOfMemoryError is replaced
		// by a new instance of the same type carrying the description, so the printed trace shows
		// it; other message-less types keep the original cause.
		if (t.getMessage() == null)
		{
			if (t instanceof NullPointerException)
			{
				t = new NullPointerException(this.description);
			} else if (t instanceof StackOverflowError)
			{
				t = new StackOverflowError(this.description);
			} else if (t instanceof OutOfMemoryError)
			{
				t = new OutOfMemoryError(this.description);
			}

			// Copies the cause's frames onto the replacement so the trace still points at the
			// failing code; when t is the cause itself this sets its own frames back.
			t.setStackTrace(this.cause.getStackTrace());
		}

		try
		{
			stringwriter = new StringWriter();
			printwriter = new PrintWriter(stringwriter);
			// printStackTrace writes the class, message, frames and any chained causes.
			t.printStackTrace(printwriter);
			return stringwriter.toString();
		} finally
		{
			IOUtils.closeQuietly(stringwriter);
			IOUtils.closeQuietly(printwriter);
		}
	}

	/**
	 * Appends the head stack trace, the sections and the system details to the given builder.
	 */
	public void appendReport(StringBuilder report)
	{
		// With no recorded head frames but at least one section, subarray keeps at most the first
		// frame of the first section's captured trace, or none if that trace is empty.
		if ((this.trimmedStack == null || this.trimmedStack.length <= 0) && this.sections.size() > 0)
		{
			this.trimmedStack = ArrayUtils.subarray(((CrashReportCategory) this.sections.get(0)).getStackTrace(), 0, 1);
		}

		if (this.trimmedStack != null && this.trimmedStack.length > 0)
		{
			report.append(MessageKeys.strings[0x1ef1&0x42f1]);
			report.append(MessageKeys.strings[0x22f3&~0x3509]);

			for (StackTraceElement stacktraceelement : this.trimmedStack)
			{
				report.append(MessageKeys.strings[~0x7c08&0x32f3]).append(MessageKeys.strings[0x17f6&0x22f5]).append(stacktraceelement.toString());
				report.append(StringTableQ.q[~0x3d9e&0x63]);
			}

			report.append(StringTableQ.q[~0x7b9c&0x61]);
		}

		// The loop's update clause appends a separator after every section, including the last
		// one.
		for (Iterator iterator1 = this.sections.iterator(); iterator1.hasNext(); report.append(MessageKeys.strings[0x2f5&0x2ff]))
		{
			CrashReportCategory crashreportcategory = (CrashReportCategory) iterator1.next();
			crashreportcategory.appendTo(report);
		}

		this.systemDetails.appendTo(report);
	}

	public Throwable getCause()
	{
		return this.cause;
	}

	public String getDescription()
	{
		return this.description;
	}

	/**
	 * Creates a crash report for the exception
	 */
	public static CrashReport create(Throwable cause, String categoryName)
	{
		return makeCrashReport(cause, categoryName);
	}

	/**
	 * A WrappedException already carries a report, which is returned as is, so categoryName is
	 * ignored and that report's existing sections are kept; any other Throwable gets a new report
	 * with categoryName as its description.
	 */
	public static CrashReport makeCrashReport(Throwable cause, String categoryName)
	{
		CrashReport crashreport;

		if (cause instanceof WrappedException)
		{
			crashreport = ((WrappedException) cause).getDetail();
		} else
		{
			crashreport = new CrashReport(categoryName, cause);
		}

		return crashreport;
	}

	/**
	 * Get the system details section of the crash report
	 */
	public CrashReportCategory getSystemDetails()
	{
		return this.systemDetails;
	}

	/**
	 * Delegates to addSection, which skips one frame when capturing the section's stack.
	 */
	public CrashReportCategory addCategory(String sectionTitle)
	{
		return this.addSection(sectionTitle);
	}

	public CrashReportCategory addSection(String sectionTitle)
	{
		return this.addSectionSkipping(sectionTitle, 1);
	}

	/**
	 * Adds a new section and, while still possible, trims the frames it shares with the cause's stack trace.
	 */
	public CrashReportCategory addSectionSkipping(String sectionTitle, int n)
	{
		CrashReportCategory crashreportcategory = new CrashReportCategory(this, sectionTitle);

		if (this.trimStackTrace)
		{
			// The returned count is used as the number of frames at the end of the cause's trace
			// that this section shares.
			int actualSkipped = crashreportcategory.captureStackTrace(n);
			StackTraceElement[] stackTraceElements = this.cause.getStackTrace();
			StackTraceElement firstElement = null;
			StackTraceElement lastElement = null;
			// Example: a 10-frame cause trace and a count of 3 give index 7, so firstElement is
			// frame 7 and, since 10 + 1 - 3 = 8 is below 10, lastElement is frame 8; a count of 1
			// gives index 9 and no lastElement; a count of 0 gives index 10, out of range, so both
			// stay null.
			int lastElementIdx = stackTraceElements.length - actualSkipped;

			// A negative index means more frames were counted than the cause has; this is only
			// printed to standard output and firstElement stays null.
			if (lastElementIdx < 0)
			{
				System.out.println(MessageKeys.strings[~0x5d00&6140] + stackTraceElements.length + StringTableQ.q[0x307&~25569] + actualSkipped + StringTableQ.q[0x5b&26987]);
			}

			if (0 <= lastElementIdx && lastElementIdx < stackTraceElements.length)
			{
				firstElement = stackTraceElements[lastElementIdx];

				if (stackTraceElements.length + 1 - actualSkipped < stackTraceElements.length)
				{
					lastElement = stackTraceElements[stackTraceElements.length + 1 - actualSkipped];
				}
			}

			// The section's answer decides whether later sections keep trimming.
			this.trimStackTrace = crashreportcategory.updateFirstFrame(firstElement, lastElement);

			// When an earlier section exists, the most recent one is cut by the shared count; for
			// the first section, trimmedStack instead takes the cause's frames before the index (7
			// of 10 in the example above); otherwise trimming is turned off for the rest of the
			// report.
			if (actualSkipped > 0 && !this.sections.isEmpty())
			{
				CrashReportCategory crashreportcategory1 = (CrashReportCategory) this.sections.get(this.sections.size() - 1);
				crashreportcategory1.trimStackTrace(actualSkipped);
			}
			else if (stackTraceElements.length >= actualSkipped && 0 <= lastElementIdx && lastElementIdx < stackTraceElements.length)
			{
				this.trimmedStack = new StackTraceElement[lastElementIdx];
				System.arraycopy(stackTraceElements, 0, this.trimmedStack, 0, this.trimmedStack.length);
			}
			else
			{
				this.trimStackTrace = false;
			}
		}

		// The section is added whether or not trimming happened.
		this.sections.add(crashreportcategory);
		return crashreportcategory;
	}

	/**
	 * Picks one entry of a fixed list based on the current nano time, or a fallback if that fails.
	 */
	private static String pickRandomLine()
	{


		String[] lines = new String[]{MessageKeys.strings[0x2fd&0x2ff], MessageKeys.strings[0x3afe&0x2fe], MessageKeys.strings[0x42ff&0x26ff], MessageKeys.strings[~0x3c71&0x360],
				MessageKeys.strings[~0x7c2e&0x430d], MessageKeys.strings[0xb56&~0x875], MessageKeys.strings[~0x74ec&0x3ef], MessageKeys.strings[0xb86&0x3304],
				MessageKeys.strings[~0x587a&0x5325], MessageKeys.strings[~0xc79&0x767], MessageKeys.strings[0x397&~0x38f8], MessageKeys.strings[~0x7c97&0x38f],
				MessageKeys.strings[0x30d&~0x3cd6], MessageKeys.strings[0x5b1a&0x272a], MessageKeys.strings[0x430b&0xfab], MessageKeys.strings[0x78c&~0x54e1],
				MessageKeys.strings[0x70d&0x73ad], MessageKeys.strings[~0x7cf1&0x27ae], MessageKeys.strings[0x38f&0x431f], MessageKeys.strings[0x314&~0x7c0e],
				MessageKeys.strings[~0x6ce4&0x391], MessageKeys.strings[0x431a&0x1f53], MessageKeys.strings[0x239b&0x1317], MessageKeys.strings[0x31c&0x2b76],
				MessageKeys.strings[0x3bd&0x5755], MessageKeys.strings[0x271f&0x316], MessageKeys.strings[0x31f&0x797], MessageKeys.strings[0xb18&0x339], MessageKeys.strings[0x759&0x3bd],
				MessageKeys.strings[0x3fb&~0x5ce5], MessageKeys.strings[~0x34e4&0x13ff], MessageKeys.strings[0x1b9c&0x435c], MessageKeys.strings[0x71d&0x633d],
				MessageKeys.strings[0x271e&0x4b1f]};

		try
		{
			// The 34 entries are indexed by nanoTime modulo the length, e.g. 1000 gives 1000 % 34
			// = 14; nanoTime can be negative, which gives a negative remainder, an out-of-bounds
			// index and the catch's fallback entry.
			return lines[(int) (System.nanoTime() % (long) lines.length)];
		} catch (Throwable ex)
		{
			return MessageKeys.strings[0xbbf&0x31f];
		}
	}

	/**
	 * Gets the file this crash report is saved into.
	 */
	public File getSaveFile()
	{
		return this.saveFile;
	}

	/**
	 * Saves this CrashReport to the given file and returns a value indicating whether we were successful at doing so.
	 */
	public boolean saveToFile(File toFile)
	{
		if (this.saveFile != null)
		{
			return false;
		} else
		{
			// A bare file name has no parent, so no directories are made; the result of mkdirs is
			// ignored and any failure shows up when the writer opens.
			if (toFile.getParentFile() != null)
			{
				toFile.getParentFile().mkdirs();
			}

			try
			{
				// FileWriter uses the platform default charset; the finally block closes it even
				// when writing fails.
				FileWriter filewriter = new FileWriter(toFile);
				try
				{
					filewriter.write(this.getCompleteReport());
				} finally
				{
					filewriter.close();
				}
				// Marked as saved only after both writing and closing succeed.
				this.saveFile = toFile;
				return true;
			} catch (Throwable t)
			{
				LOGGER.error(MessageKeys.strings[~0x7100&763] + toFile, t);
				return false;
			}
		}
	}
}
