// Stand-in for the Zendesk SDK (not served): EndUserComment — a comment the user adds.
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

public class EndUserComment {
    private String value;
    private List<String> attachments = new ArrayList<>();

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
