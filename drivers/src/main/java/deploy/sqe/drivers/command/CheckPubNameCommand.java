/*
 * Adds a publisher-name check on top of DialogButtonRobot's dialog handling for two security
 * dialogs. initializeResource fills the inherited resourceTocheck table and reads the
 * comma-separated PublisherName parameter into nameList. checkDialogContent then finds the
 * localized name caption label in a dialog and reads the label placed right after it in the same
 * panel. It defers to the superclass only when that text equals the name stored at the dialog's
 * index.
 */
package deploy.sqe.drivers.command;

import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.Resources;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.jemmy.operators.JLabelOperator;

/**
 * Responsible for verifying dialogs with publisher Name. Extends
 * DialogButtonRobot
 */
public class CheckPubNameCommand extends DialogButtonRobot {

    /**
     * Expected publisher names in parameter order; entry i is compared for the dialog reported
     * with foundIndex i.
     */
    ArrayList nameList = new ArrayList();

    public static CheckPubNameCommand getInstance() {
        return new CheckPubNameCommand();
    }

    /**
     * Initialize resources to be checked.
     */
    void initializeResource() {
        // Two rows of four bundle keys each, with null marking a slot for which that row has no
        // key.
        resourceTocheck = new String[][]{
                    {
                        "security.dialog.caption",
                        "security.dialog.signed.buttonContinue",
                        "security.dialog.accept.text",
                        null
                    },
                    {
                        "security.dialog.mixcode.title",
                        "security.dialog.mixcode.buttonNo",
                        null,
                        "security.dialog.mixcode.header"
                    }
                };
        String nlist = getParameter("PublisherName");
        MsgPrinter.printMsg("publisher name" + nlist);
        if (nlist != null) {
            // StringTokenizer drops empty tokens and keeps spaces, so "A,,B" gives "A" and "B",
            // while "A, B" gives "A" and " B".
            StringTokenizer st = new StringTokenizer(nlist, ",");
            while (st.hasMoreElements()) {
                String publisherName = st.nextToken();
                MsgPrinter.printMsg(publisherName);
                nameList.add(publisherName);
            }
        }

    }

    /**
     * Returns if dialog passed and expected publisher info found
     */
    boolean checkDialogContent(Window win, int foundIndex) {
        // With no name for this index, the dialog fails before any UI lookup.
        if (foundIndex >= nameList.size() || nameList.get(foundIndex) == null) {
            return false;
        }
        String name = Resources.getString("dialog.template.name");
        MsgPrinter.printMsg("waiting jlable" + name);
        JLabel jlabel = JLabelOperator.waitJLabel(win, name, false, false);
        MsgPrinter.printMsg("waiting jlable found");
        String nameInfo = getPublisherInfo(jlabel);
        // The shown publisher text must equal the expected name exactly, spaces included.
        if (nameList.get(foundIndex).equals(nameInfo)) {
            return super.checkDialogContent(win, foundIndex);
        } else {
            return false;
        }
    }

    /**
     * Get the publisher info
     */
    private String getPublisherInfo(JLabel captionLabel) {
        int captionIndex = 0;
        // The value label must sit directly after the caption in the caption's parent JPanel; any
        // other parent type or a non-JLabel next component throws ClassCastException.
        JPanel panel = (JPanel) captionLabel.getParent();
        Component[] components = panel.getComponents();
        for (int j = 0; j < components.length; j++) {
            System.out.println(">> (SecurityPopupHandler) label: "
                    + components[j]);
            if (components[j] == captionLabel) {
                captionIndex = j;


            }

        }
        JLabel valueLabel = (JLabel) panel.getComponent(captionIndex + 1);
        return valueLabel.getText();
    }
}
