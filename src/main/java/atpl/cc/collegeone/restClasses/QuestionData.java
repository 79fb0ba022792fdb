/*
 * Read-only multiple-choice question holding the question text and exactly four option strings.
 * Nothing here marks which option is correct, and a question with more than four options cannot be
 * held.
 */
package atpl.cc.collegeone.restClasses;

public class QuestionData {
    private String question;
    private String optionOne;
    private String optionTwo;
    private String optionThree;
    private String optionFour;

    public String getQuestion() {
        return question;
    }

    public String getOptionOne() {
        return optionOne;
    }

    public String getOptionTwo() {
        return optionTwo;
    }

    public String getOptionThree() {
        return optionThree;
    }

    public String getOptionFour() {
        return optionFour;
    }
}
