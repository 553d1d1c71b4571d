package weltarex.wordpress.com.models;

import java.util.List;

/**
 * An answered question. rightanswer and userchoose count the answers from 1; userchoose is 0
 * when nothing was chosen.
 */
public class Question {

    private String strQuestion;
    private List<String> answer;
    private int rightanswer;
    private int userchoose;

    public Question(String strQuestion, List<String> answer, int rightanswer, int userchoose) {
        this.strQuestion = strQuestion;
        this.answer = answer;
        this.rightanswer = rightanswer;
        this.userchoose = userchoose;
    }

    public String getStrQuestion() {
        return strQuestion;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public int getRightanswer() {
        return rightanswer;
    }

    public int getUserchoose() {
        return userchoose;
    }
}
