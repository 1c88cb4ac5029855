package analysis;

/**
 * Something that can show the copy-instruction page.
 */
public interface showDoc {
	void showHtml();
}
