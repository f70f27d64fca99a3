/*
 * Sets fragment text from a Runnable: kind 0 shows the text as the tip and counts how often each
 * tip was shown, and other kinds set statusView.
 */
package app.facecheck;

import java.util.Properties;

public final class UiTextUpdater implements Runnable {
	public final int kind;
	public final BaseFragment owner;
	public final String text;

	public UiTextUpdater(int type, BaseFragment owner,
			String text) {
		super();
		this.kind = type;
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void run() {
		switch (kind) {
		default:
			owner.statusView.setText(text);
			break;
		case 0:
			BaseFragment fragment = owner;
			fragment.tipText.setText(text);
            Properties gatherCounts = fragment.counts;
            // Counts start at 1 and rise by one per repeat, so "x" shown twice maps to 2; text
            // must be non-null because Properties, a Hashtable, rejects null keys.
            Object ctn = gatherCounts.containsKey(text) ? Integer.valueOf(((Integer) gatherCounts.get(text)).intValue() + 1) : 1;
            gatherCounts.put(text, ctn);
		}
	}
}
